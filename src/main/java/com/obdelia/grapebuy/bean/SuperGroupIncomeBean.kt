/*
 * Models one record pairing an item with its prices, a time window, display status fields and
 * several profit figures, filled from JSON by Gson through each property's @SerializedName key.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Each annotation repeats its property's name, so a property can be renamed only if its annotation
 * keeps the JSON key, spelled itemPlatfrom. Only the text fields have empty-string defaults, so
 * building one in code requires the numeric values. The time window arrives as both
 * startTime/endTime strings and startSec/endSec numbers, and nothing here keeps them in agreement.
 */
data class SuperGroupIncomeBean(
        @SerializedName("id")
        var id: Long,
        @SerializedName("title")
        var title: String = "",
        @SerializedName("picurl")
        var picurl: String = "",
        @SerializedName("slogan")
        var slogan: String = "",
        @SerializedName("description")
        var description: String = "",
        @SerializedName("itemPlatfrom")
        var itemPlatfrom: Int,
        @SerializedName("itemId")
        var itemId: Long,
        @SerializedName("itemTitle")
        var itemTitle: String = "",
        @SerializedName("itemPicurl")
        var itemPicurl: String = "",
        @SerializedName("itemPrice")
        var itemPrice: Long,
        @SerializedName("itemPriceSpike")
        var itemPriceSpike: Long,
        @SerializedName("startTime")
        var startTime: String = "",
        @SerializedName("endTime")
        var endTime: String = "",
        @SerializedName("startSec")
        var startSec: Long,
        @SerializedName("endSec")
        var endSec: Long,
        @SerializedName("showStatus")
        var showStatus: Int,
        @SerializedName("showStatusStr")
        var showStatusStr: String = "",
        @SerializedName("showType")
        var showType: Int,
        @SerializedName("totalProfit")
        var totalProfit: Long,
        @SerializedName("levelProfit")
        var levelProfit: Long,
        @SerializedName("manageProfit")
        var manageProfit: Long,
        @SerializedName("rankingProfit")
        var rankingProfit: Long
)
