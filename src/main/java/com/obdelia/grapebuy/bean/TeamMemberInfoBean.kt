/*
 * Holds one team member's record as decoded from JSON by Gson. It carries identity and contact
 * strings, the superior's id and code, income totals, registration and last-online times each
 * paired with a string form, and Long counters with Day1, Day7 and Day30 suffixes. Each
 * @SerializedName key equals its property name, so renaming a property still leaves the JSON key
 * unchanged.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson can create this class without calling its constructor, so a missing key leaves that
 * property null or 0 despite the non-null types. All properties are var and feed the generated
 * equals and hashCode, so mutating an instance used as a map key breaks lookup.
 */
data class TeamMemberInfoBean(

    @SerializedName("userId")
    var userId: Int,

    @SerializedName("userCode")
    var userCode: String,

    @SerializedName("nickName")
    var nickName: String,

    @SerializedName("phone")
    var phone: String,

    @SerializedName("superiorId")
    var superiorId: Int,

    @SerializedName("superiorCode")
    var superiorCode: String,

    @SerializedName("portrait")
    var portrait: String,

    @SerializedName("medalType")
    var medalType: Int,

    @SerializedName("wechatId")
    var wechatId: String,

    @SerializedName("level")
    var level: Int,

    @SerializedName("totalIncome")
    var totalIncome: Long,

    @SerializedName("lastMonthIncome")
    var lastMonthIncome: Long,

    @SerializedName("regDate")
    var regDate: Long,

    @SerializedName("regDateStr")
    var regDateStr: String,

    @SerializedName("lastOnlineDate")
    var lastOnlineDate: Long,

    @SerializedName("lastOnlineDateStr")
    var lastOnlineDateStr: String,

    @SerializedName("userCountLevel1")
    var userCountLevel1: Long,

    @SerializedName("userCountLevel2_8")
    var userCountLevel2_8: Long,

    @SerializedName("selfBuyCountDay1")
    var selfBuyCountDay1: Long,

    @SerializedName("selfBuyCountDay7")
    var selfBuyCountDay7: Long,

    @SerializedName("selfBuyCountDay30")
    var selfBuyCountDay30: Long,

    @SerializedName("userCountLevel1Day1")
    var userCountLevel1Day1: Long,

    @SerializedName("userCountLevel1Day7")
    var userCountLevel1Day7: Long,

    @SerializedName("userCountLevel1Day30")
    var userCountLevel1Day30: Long,

    @SerializedName("userCountLevel2_8Day1")
    var userCountLevel2_8Day1: Long,

    @SerializedName("userCountLevel2_8Day7")
    var userCountLevel2_8Day7: Long,

    @SerializedName("userCountLevel2_8Day30")
    var userCountLevel2_8Day30: Long
)
