package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * 商家参数封装
 */
data class UserShopParams(
    @SerializedName("indexUrl")
    var indexUrl:String = "",
    @SerializedName("proUrl")
    var proUrl:String = "",
    @SerializedName("orderListUrl")
    var orderListUrl:String = "",
    @SerializedName("plusListUrl")
    var plusListUrl:String = "",
    @SerializedName("plusShareUrl")
    var plusShareUrl:String = "",
    @SerializedName("shopToken")
    var shopToken:String = ""
)
