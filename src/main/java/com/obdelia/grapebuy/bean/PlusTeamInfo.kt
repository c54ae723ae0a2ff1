/*
 * Gson model of one user's team summary: identity, shareholder flag and index, agent level, and
 * user counts in total, added per day and month, and split by level.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * String fields default to empty, but every numeric field lacks a default, so Kotlin callers must
 * pass each one.
 */
data class PlusTeamInfo(
    @SerializedName("userId")
    var userId: Long,
    @SerializedName("userCode")
    var userCode: String = "",
    @SerializedName("nickName")
    var nickName: String = "",
    @SerializedName("portrait")
    var portrait: String = "",
    @SerializedName("isShareholder")
    var isShareholder: Int,
    @SerializedName("shareholderIdx")
    var shareholderIdx: Int,
    @SerializedName("agentLevel")
    var agentLevel: Int,
    @SerializedName("userCount")
    var userCount: Long,
    @SerializedName("userCountDayAdd")
    var userCountDayAdd: Long,
    @SerializedName("userCountMouthAdd")
    var userCountMouthAdd: Long,
    @SerializedName("userCountLevel1")
    var userCountLevel1: Long,
    @SerializedName("userCountLevel2")
    var userCountLevel2: Long
)
