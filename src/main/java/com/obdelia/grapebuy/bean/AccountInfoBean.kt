/*
 * Holds the account record read from JSON, where each @SerializedName key, not the Kotlin property
 * name, decides which JSON field fills a property, so renaming a property leaves the wire format
 * unchanged.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class AccountInfoBean(
    @SerializedName("id") var id: Int,
    @SerializedName("phone") var phone: String,
    @SerializedName("portrait") var portrait: String,
    @SerializedName("portraitThumb") var portraitThumb: String,
    @SerializedName("regDate") var regDate: Long,
    @SerializedName("token") var token: String,
    @SerializedName("userCode") var userCode: String,
    @SerializedName("taobaoAuthStatus") var taobaoAuthStatus: Int,
    @SerializedName("showTaobaoAuthPage") var showTaobaoAuthPage: Int,
    @SerializedName("hasInviter") var hasInviter: Int,
    @SerializedName("inviter") var inviter: Inviter
)
