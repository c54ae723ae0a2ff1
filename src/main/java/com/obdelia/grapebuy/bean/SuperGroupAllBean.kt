/*
 * Gson-mapped profit figures: a total plus level, manage and ranking parts, each a Long read from
 * the same-named JSON key.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class SuperGroupAllBean(
    @SerializedName("totalProfit")
    var totalProfit:Long,
    @SerializedName("levelProfit")
    var levelProfit:Long,
    @SerializedName("manageProfit")
    var manageProfit:Long,
    @SerializedName("rankingProfit")
    var rankingProfit:Long
)
