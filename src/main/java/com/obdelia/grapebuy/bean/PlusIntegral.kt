/*
 * Carries one user's record together with a nested list of PlusIntegralList entries. Gson maps it
 * from JSON through the SerializedName keys on each constructor property.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills rankingList by turning each element of the JSON array under that key into a
 * PlusIntegralList. Flag-like fields such as isPlus and isShareholder are plain Int values kept as
 * sent, not converted to Boolean.
 */
data class PlusIntegral(@SerializedName("userId")
                        var userId: Long,
                        @SerializedName("userCode")
                        var userCode: String = "",
                        @SerializedName("nickName")
                        var nickName: String = "",
                        @SerializedName("portrait")
                        var portrait: String = "",
                        @SerializedName("isPlus")
                        var isPlus: Int,
                        @SerializedName("isShareholder")
                        var isShareholder: Int,
                        @SerializedName("shareholderIdx")
                        var shareholderIdx: Int,
                        @SerializedName("agentLevel")
                        var agentLevel: Int,
                        @SerializedName("periodIntegral")
                        var periodIntegral: Double,
                        @SerializedName("startDate")
                        var startDate: String = "",
                        @SerializedName("endDate")
                        var endDate: String = "",
                        @SerializedName("rankingList")
                        var rankingList: List<PlusIntegralList>
)
