/*
 * Carries one order's profit record as Gson parses it from JSON: the item, the buyer, the creation
 * time and three separate profit amounts. SerializedName binds each property to its key, so
 * renaming a property does not change parsing.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Numeric fields have no defaults, so there is no no-arg constructor and Gson builds instances
 * without running the constructor; the empty-string defaults then apply only to direct Kotlin
 * calls.
 */
data class SuperGroupProfitsBean(@SerializedName("orderId") var orderId: String = "",
                                 @SerializedName("skuId") var skuId: String = "",
                                 @SerializedName("itemTitle") var itemTitle: String = "",
                                 @SerializedName("itemPicurl") var itemPicurl: String = "",
                                 @SerializedName("itemNum") var itemNum: Int,
                                 @SerializedName("payPrice") var payPrice: Long,
                                 @SerializedName("fromUserId") var fromUserId: Long,
                                 @SerializedName("fromNickname") var fromNickname: String = "",
                                 @SerializedName("fromPortrait") var fromPortrait: String = "",
                                 @SerializedName("fromLevel") var fromLevel: Int,
                                 @SerializedName("createDate") var createDate: Long,
                                 @SerializedName("selfBuyProfit") var selfBuyProfit: Long,
                                 @SerializedName("extraProfit") var extraProfit: Long,
                                 @SerializedName("manageProfit") var manageProfit: Long)
