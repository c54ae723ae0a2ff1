/*
 * Holds one named entry's completed count against the count it needs, filled by Gson from matching
 * JSON keys.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class PlusStockholderList(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("completedNeedCount")
    var completedNeedCount: Long,
    @SerializedName("completedCount")
    var completedCount: Long
)
