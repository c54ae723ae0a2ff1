package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * @description 分享信息
 */
data class SuperGroupShareBean(
    @SerializedName("id")
    var id: Long,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("pictUrl")
    var pictUrl: String = "",
    @SerializedName("platform")
    var platform: String = "",
    @SerializedName("smallImages")
    var smallImages: List<String>,
    @SerializedName("itemUrl")
    var itemUrl: String = "",
    @SerializedName("shareUrl")
    var shareUrl: String = "",
    @SerializedName("shareInfo")
    var shareInfo: String = "",
    @SerializedName("reservePrice")
    var reservePrice: Long,
    @SerializedName("zkFinalPrice")
    var zkFinalPrice: Long,
    @SerializedName("couponAmount")
    var couponAmount: Long,
    @SerializedName("sellerId")
    var sellerId: Long,
    @SerializedName("nick")
    var nick: String = "",
    @SerializedName("provcity")
    var provcity: String = "",
    @SerializedName("tbcode")
    var tbcode: String = ""
)
