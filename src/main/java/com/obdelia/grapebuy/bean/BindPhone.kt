/*
 * Carries a token, a Long user id and a user code, read by Gson from JSON keys of the same names.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class BindPhone(
    @SerializedName("token")
    var token: String,
    @SerializedName("userId")
    var userId: Long,
    @SerializedName("userCode")
    var userCode: String
)
