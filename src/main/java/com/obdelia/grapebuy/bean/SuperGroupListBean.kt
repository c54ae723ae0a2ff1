/*
 * Describes one entry of a list payload as a Gson-mapped data class, where each property is bound
 * to the JSON key in its @SerializedName annotation, so renaming a Kotlin property leaves the wire
 * format unchanged.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Numeric fields have no defaults and must be passed when building an instance in Kotlin, string
 * fields default to an empty string, and every property is a var, so callers can change a record
 * after it is built.
 */
data class SuperGroupListBean(
    @SerializedName("id")
    var id: Long,
    @SerializedName("businessType")
    var businessType: Int,
    @SerializedName("businessTypeName")
    var businessTypeName: String = "",
    @SerializedName("platform")
    var platform: Int,
    @SerializedName("platformName")
    var platformName: String="",
    @SerializedName("amount")
    var amount: Long,
    @SerializedName("status")
    var status: Int,
    @SerializedName("statusName")
    var statusName: String="",
    @SerializedName("createDate")
    var createDate: Long,
    @SerializedName("orderId")
    var orderId: String="",
    @SerializedName("skuId")
    var skuId: String = "",
    @SerializedName("itemTitle")
    var itemTitle: String = "",
    @SerializedName("itemPicurl")
    var itemPicurl: String = "",
    @SerializedName("itemNum")
    var itemNum: Int,
    @SerializedName("payPrice")
    var payPrice: Long,
    @SerializedName("fromUserId")
    var fromUserId: Long,
    @SerializedName("fromNickname")
    var fromNickname: String="",
    @SerializedName("fromPortrait")
    var fromPortrait: String="",
    @SerializedName("fromLevel")
    var fromLevel: Int,
    @SerializedName("note")
    var note: String="",
)
