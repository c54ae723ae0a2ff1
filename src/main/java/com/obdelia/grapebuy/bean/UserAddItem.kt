/*
 * Holds one user record parsed by Gson, pairing the user's own identity, membership and level
 * fields with matching fields for that user's superior. Each property is bound to its JSON key
 * through @SerializedName.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Registration and last-online times each come as a pair: a Long timestamp and a separate String
 * form. The class keeps both and never converts one into the other. The superior's fields mirror
 * the user's own, under the superior and super prefixes.
 */
data class UserAddItem(
        @SerializedName("userId") var userId: Long,//用户ID
        @SerializedName("userCode") var userCode: String,//用户编号
        @SerializedName("phone") var phone: String,//手机号
        @SerializedName("nickName") var nickName: String,//呢称
        @SerializedName("portrait") var portrait: String,//头像
        @SerializedName("medalType") var medalType: Int,//是否加入会员
        @SerializedName("level") var level: Int,//用户级别
        @SerializedName("regDate") var regDate: Long,//注册日期 时间戳
        @SerializedName("regDateStr") var regDateStr: String,//注册日期 转换后
        @SerializedName("lastOnlineDate") var lastOnlineDate: Long,//上次在线时间
        @SerializedName("lastOnlineDateStr") var lastOnlineDateStr: String,//上次在线时间转换后
        @SerializedName("superiorId") var superiorId: Long,//上级id
        @SerializedName("superiorCode") var superiorCode: String,//上级编号
        @SerializedName("superNickName") var superNickName: String,//上级昵称
        @SerializedName("superPortrait") var superPortrait: String,//上级头像
        @SerializedName("superMedalType") var superMedalType: Int//上级是否加入会员
)
