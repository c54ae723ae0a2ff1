/*
 * Holds a user record decoded by Gson, each property read from the JSON key given in its
 * SerializedName annotation.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so a decoded instance can be changed in place; equals and hashCode
 * compare all eleven fields.
 */
data class BindInviterBean(
    @SerializedName("id")
    var id: Int,
    @SerializedName("inviteUrl")
    var inviteUrl: String,
    @SerializedName("nickName")
    var nickName: String,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("portrait")
    var portrait: String,
    @SerializedName("portraitThumb")
    var portraitThumb: String,
    @SerializedName("regDate")
    var regDate: String,
    @SerializedName("showTaobaoAuthPage")
    var showTaobaoAuthPage: Int,
    @SerializedName("taobaoAuthStatus")
    var taobaoAuthStatus: Int,
    @SerializedName("token")
    var token: String,
    @SerializedName("userCode")
    var userCode: String
)
