package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * @description 客服微信
 */
data class WxServiceEntity(
    @SerializedName("portrait")
    var portrait: String,
    @SerializedName("nickName")
    var nickName: String,
    @SerializedName("wechatId")
    var wechatId: String
)
