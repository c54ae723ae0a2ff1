/*
 * Holds one row of a grouped product feed, filled by Gson from the JSON keys named in each
 * SerializedName, and gives a multi-type adapter its showType to choose a layout.
 */
package com.obdelia.grapebuy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * Only some fields lack defaults, such as id, itemId, the prices and the second counts, so Kotlin
 * callers must pass those, while showType starts as BIG, which is 1.
 */
data class SuperGroupBean(
    /*
    0：小图，1：大图，2：今日心头好结尾图）3:banner， 4：限时秒杀，5：plus Title（plus分割标题）
    小图 + 大图 item 结构样式是复用的
    */
    @SerializedName("showType")
    var showType: Int = BIG,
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
    @SerializedName("action")
    var action: String,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("img")
    var img: String

) : MultiItemEntity {
    /**
     * These are the showType codes; 6 and 7 go beyond those listed above showType.
     */
    companion object {
        val SMALL = 0
        val BIG = 1
        val END = 2
        val BANNER = 3
        val SKILL = 4
        val PLUS_TITLE = 5
        val PLUS_ITEM = 6
        val PLUS_LAST = 7
    }

    /**
     * Returns showType as it is, so a row with showType 4 reports type 4, matching SKILL.
     */
    override fun getItemType(): Int = showType
}
