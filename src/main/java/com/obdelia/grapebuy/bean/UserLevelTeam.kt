/*
 * Holds one team member's record for Gson, with each JSON key matching its property name;
 * UserLevel1 carries a list of these alongside a count.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so every field must be given. Dates come both as Long values and as
 * ready-made strings (regDate with regDateStr, lastOnlineDate with lastOnlineDateStr), and nothing
 * here keeps each pair in step.
 */
data class UserLevelTeam(
        @SerializedName("userId")
        var userId: Long,
        @SerializedName("userCode")
        var userCode: String,
        @SerializedName("phone")
        var phone: String,
        @SerializedName("nickName")
        var nickName: String,
        @SerializedName("portrait")
        var portrait: String,
        @SerializedName("medalType")
        var medalType: Int,
        @SerializedName("userCount")
        var userCount: Long,
        @SerializedName("buyCount")
        var buyCount: Long,
        @SerializedName("regDate")
        var regDate: Long,
        @SerializedName("regDateStr")
        var regDateStr: String,
        @SerializedName("lastOnlineDate")
        var lastOnlineDate: Long,
        @SerializedName("lastOnlineDateStr")
        var lastOnlineDateStr: String

)
