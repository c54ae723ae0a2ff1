/*
 * Pairs a dt string with a Long amount as one statistics entry.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class ProfitsStatistics(
        @SerializedName("dt") var dt: String,
        @SerializedName("amount") var amount: Long
)
