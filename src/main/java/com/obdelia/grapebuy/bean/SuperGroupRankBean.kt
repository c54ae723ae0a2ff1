/*
 * Carries one ranked user's entry, with display fields, a medal type and a buy count, parsed by
 * Gson through each SerializedName key.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Only the four String fields default to empty; showType, userId, medalType and buyCount must be
 * passed explicitly.
 */
data class SuperGroupRankBean(@SerializedName("showType") var showType: Int,
                              @SerializedName("userId") var userId: Long,
                              @SerializedName("userCode") var userCode: String = "",
                              @SerializedName("nickName") var nickName: String = "",
                              @SerializedName("portrait") var portrait: String = "",
                              @SerializedName("introduce") var introduce: String = "",
                              @SerializedName("medalType") var medalType: Int,
                              @SerializedName("buyCount") var buyCount: Long)
