/*
 * Maps the user init settings from JSON: two URLs and a nested UserShopParams.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Because putaoShop has no default, Gson skips the constructor, so the "" defaults aren't applied.
 */
data class UserInitParams(
    // 淘宝授权地址
    @SerializedName("taobaoAuthUrl")
    var taobaoAuthUrl: String = "",
    // 飞猪地址
    @SerializedName("alitripUrl")
    var alitripUrl: String = "",
    @SerializedName("putaoShop")
    var putaoShop: UserShopParams
)
