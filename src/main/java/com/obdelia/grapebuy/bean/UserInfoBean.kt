/*
 * Holds the user profile that Gson reads from JSON, with each property bound by @SerializedName to
 * its JSON key. This covers account, balance and income figures, Alipay and Taobao binding, and
 * invite and contact details.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is a non-null type with no default, so there is no no-arg constructor. Gson then
 * builds the object without calling the constructor. A key missing from the JSON leaves its String
 * property null despite the declared type, and its Int or Long property at zero.
 */
data class UserInfoBean(
    @SerializedName("alipayBound")
    var alipayBound: Int,
    @SerializedName("alipayNickname")
    var alipayNickname: String,
    @SerializedName("nickName")
    var nickName: String,
    @SerializedName("balance")
    var balance: Int,
    @SerializedName("hasWithdrawPwd")
    var hasWithdrawPwd: Int,
    @SerializedName("id")
    var id: Int,
    @SerializedName("lastOnlineDate")
    var lastOnlineDate: Long,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("portrait")
    var portrait: String,
    @SerializedName("portraitThumb")
    var portraitThumb: String,
    @SerializedName("regDate")
    var regDate: Long,
    @SerializedName("superiorCode")
    var superiorCode: String,
    @SerializedName("token")
    var token: String,
    @SerializedName("totalIncome")
    var totalIncome: Int,
    @SerializedName("unwithdrawn")
    var unwithdrawn: Int,
    @SerializedName("userCode")
    var userCode: String,
    @SerializedName("taobaoAuthStatus")
    var taobaoAuthStatus: Int,
    // 是否显示淘宝授权页
    @SerializedName("showTaobaoAuthPage")
    var showTaobaoAuthPage: Int,
    // 邀请链接
    @SerializedName("inviteUrl")
    var inviteUrl: String,
    @SerializedName("inService")
    var inService: Int,
    @SerializedName("medalType")
    var medalType: Int,
    // 微信号
    @SerializedName("wechatId")
    var wechatId: String
)
