/*
 * Holds one Gson-parsed entry of a mixed list; the adapter reads its row layout from the stored
 * type number, and the other nullable fields carry that row's content.
 */
package com.obdelia.grapebuy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class IndexTypeBean(
    @SerializedName("type")
    var type: Int = MASH,
    @SerializedName("props")
    var props: List<Prop>? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subTitle")
    var subTitle: String? = null,
    @SerializedName("prop")
    var prop: Prop? = null,
    @SerializedName("SuperGroupBean")
    var superGroupBean: SuperGroupBean? = null,
    @SerializedName("sales")
    var sales: List<IndexSale>? = null
) :
    MultiItemEntity {

    /**
     * Returns the raw type unchanged, so a value outside the constants below still reaches the
     * adapter; without a type, the MASH default of 0 applies.
     */
    override fun getItemType(): Int {
        return type
    }

    // Item view types reported through getItemType()
    companion object {
        val MASH = 0
        val SPLIT = 1
        val THREE = 2
        val TITLE0 = 3
        val ONEPIC = 4
        val HORIZONTAL_LIST = 5
        val DOUBLE = 6
        val SEVEN = 7
        val SKILL = 8
        val SPLIT_NEW = 9


        /**
         * Values 21 to 23 sit apart from 0 to 9, so both groups share one view-type range without
         * clashing.
         */
        val PLUS_TITLE = 21
        val PLUS_ITEM = 22
        val PLUS_LAST = 23
    }
}
