/*
 * Holds an inviter's profile read from JSON; the @SerializedName keys fix the wire format, so the
 * properties can be renamed freely.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class AccountInviter(
    @SerializedName("id")var id: Int,
    @SerializedName("userCode")var userCode: String,
    @SerializedName("phone")var phone: String,
    @SerializedName("nickName")var nickName: String,
    @SerializedName("portrait")var portrait: String,
    @SerializedName("portraitThumb")var portraitThumb: String
)
