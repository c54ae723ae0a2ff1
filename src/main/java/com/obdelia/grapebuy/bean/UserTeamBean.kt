/*
 * Holds a team's statistics as Gson decodes them from JSON, each @SerializedName key matching its
 * Kotlin property name. All counts are Long, and a nested UserStatistics object carries the
 * sub-user figures.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode, copy and toString cover all twelve properties. Every field is
 * a var, so callers can change values after decoding.
 */
data class UserTeamBean(
    @SerializedName(value = "userCount") var userCount: Long,
    @SerializedName(value = "userCountDayAdd") var userCountDayAdd: Long,
    @SerializedName(value = "userCountWeekAdd") var userCountWeekAdd: Long,
    @SerializedName(value = "userCountDay15Add") var userCountDay15Add: Long,
    @SerializedName(value = "userCountLevel1") var userCountLevel1: Long,
    @SerializedName(value = "userCountLevel2_8") var userCountLevel2_8: Long,
    @SerializedName(value = "userCountRealBuy") var userCountRealBuy: Long,
    @SerializedName(value = "orderCountRealBuy") var orderCountRealBuy: Long,
    @SerializedName(value = "orderCountDay1") var orderCountDay1: Long,
    @SerializedName(value = "orderCountDay7") var orderCountDay7: Long,
    @SerializedName(value = "orderCountDay30") var orderCountDay30: Long,
    @SerializedName(value = "subUserStatistics") var subUserStatistics: UserStatistics
)
