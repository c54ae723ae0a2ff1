/*
 * Pairs a rank position with an amount, as Gson parses it.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class SuperGroupRankingBean(@SerializedName("rank") var rank: Int,
                                 @SerializedName("amount") var amount: Long)
