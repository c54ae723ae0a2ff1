/*
 * Holds one user's profile, membership flags and profit totals as a Gson-mapped record. Each
 * @SerializedName string pins the JSON key, so a property can be renamed in Kotlin without
 * changing the wire format as long as the annotation string stays.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Only userCode, nickName and portrait have defaults, so Kotlin callers must pass the other eleven
 * values; the Int flags and Long profits are stored as given, with no checks.
 */
data class PlusUserInfo(
        @SerializedName("userId")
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

        @SerializedName("holderCount")
        var holderCount: Int,

        @SerializedName("holderBlankCount")
        var holderBlankCount: Int,

        @SerializedName("agentLevel")
        var agentLevel: Int,

        @SerializedName("totalProfit")
        var totalProfit: Long,

        @SerializedName("shareProfit")
        var shareProfit: Long,

        @SerializedName("bonusProfit")
        var bonusProfit: Long,

        @SerializedName("otherProfit")
        var otherProfit: Long
)
