/*
 * Holds one invited user's record for Gson, with each field bound to a JSON key of the same name.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * The String fields default to empty text when built from Kotlin without them, while the numeric
 * fields have no default and must always be passed.
 */
data class UserInvites(
        @SerializedName("userId")
        var userId: Long,
        @SerializedName("userCode")
        var userCode: String = "",
        @SerializedName("level")
        var level: Int,
        @SerializedName("nickName")
        var nickName: String = "",
        @SerializedName("portrait")
        var portrait: String = "",
        @SerializedName("medalType")
        var medalType: Int,
        @SerializedName("orderCount")
        var orderCount: Int,
        @SerializedName("regDateStr")
        var regDateStr: String = ""

)
