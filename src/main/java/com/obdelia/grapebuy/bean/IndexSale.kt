/*
 * Carries one sale item deserialized by Gson, with each property bound to its @SerializedName key.
 * Because every property has a default, Kotlin also generates a no-argument constructor.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property except isSubsidy is nullable and defaults to null, so a key missing from the JSON
 * stays null. The isSubsidy property defaults to false when its key is absent.
 */
data class IndexSale(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("pictUrl")
    var pictUrl: String? = null,
    @SerializedName("smallImages")
    var smallImages: List<Any>? = null,
    @SerializedName("reservePrice")
    var reservePrice: Int? = null,
    @SerializedName("zkFinalPrice")
    var zkFinalPrice: Int? = null,
    @SerializedName("provcity")
    var provcity: String? = null,
    @SerializedName("itemUrl")
    var itemUrl: String? = null,
    @SerializedName("nick")
    var nick: String? = null,
    @SerializedName("sellerId")
    var sellerId: Long? = null,
    @SerializedName("volume")
    var volume: Int? = null,
    @SerializedName("couponAmount")
    var couponAmount: Int? = null,
    @SerializedName("couponUrl")
    var couponUrl: String? = null,
    @SerializedName("hasCoupon")
    var hasCoupon: Int? = null,
    @SerializedName("commission")
    var commission: Int? = null,
    @SerializedName("platform")
    var platform: String? = null,
    @SerializedName("isSubsidy")
    var isSubsidy: Boolean = false
)
