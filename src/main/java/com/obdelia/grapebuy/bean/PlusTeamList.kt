/*
 * Gson model of one team member row, with identity, level, plus date as a number and as text,
 * superior's id, code and nickname, and order count.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other strings, superNickName has no default, so Kotlin callers must pass it.
 */
data class PlusTeamList(
    @SerializedName("userId")
    var userId: Long,
    @SerializedName("userCode")
    var userCode: String = "",
    @SerializedName("nickName")
    var nickName: String = "",
    @SerializedName("portrait")
    var portrait: String = "",
    @SerializedName("level")
    var level: Int,
    @SerializedName("plusDate")
    var plusDate: Long,
    @SerializedName("plusDateStr")
    var plusDateStr: String = "",
    @SerializedName("superiorId")
    var superiorId: Long,
    @SerializedName("superiorCode")
    var superiorCode: String = "",
    @SerializedName("superNickName")
    var superNickName: String,
    @SerializedName("orderCount")
    var orderCount: Long

)
