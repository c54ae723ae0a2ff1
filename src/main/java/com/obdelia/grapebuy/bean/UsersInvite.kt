/*
 * Holds one invited user's profile fields and invite count, read by Gson from JSON.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * The empty-string defaults apply only when Kotlin code omits those arguments.
 */
data class UsersInvite(
    @SerializedName("userId") var userId: Long,
    @SerializedName("userCode") var userCode: String = "",
    @SerializedName("level") var level: Int,
    @SerializedName("nickName") var nickName: String = "",
    @SerializedName("portrait") var portrait: String = "",
    @SerializedName("medalType") var medalType: Int,
    @SerializedName("inviteCount") var inviteCount: Int
)
