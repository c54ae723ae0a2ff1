/*
 * Holds one search result item as Gson reads it from JSON. Each property is bound by
 * @SerializedName to the key of the same spelling, so renaming a Kotlin property keeps the mapping
 * intact.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * smallImages is List<Any>, so Gson fills it with its own default types, such as String for JSON
 * strings and Double for numbers.
 */
data class SearchResultBean(
    @SerializedName("id")
    var id: Long,
    @SerializedName("title")
    var title: String,
    @SerializedName("pictUrl")
    var pictUrl: String,
    @SerializedName("smallImages")
    var smallImages: List<Any>,
    @SerializedName("reservePrice")
    var reservePrice: Long,
    @SerializedName("zkFinalPrice")
    var zkFinalPrice: Long,
    @SerializedName("provcity")
    var provcity: String,
    @SerializedName("itemUrl")
    var itemUrl: String,
    @SerializedName("nick")
    var nick: String,
    @SerializedName("sellerId")
    var sellerId: Long,
    @SerializedName("volume")
    var volume: Int,
    @SerializedName("couponAmount")
    var couponAmount: Int,
    @SerializedName("couponUrl")
    var couponUrl: String,
    @SerializedName("hasCoupon")
    var hasCoupon: Int,
    @SerializedName("commission")
    var commission: Int,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("favStatus")
    var favStatus: Int,
    @SerializedName("onSale")
    var onSale: Int
)
