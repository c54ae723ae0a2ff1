/*
 * Carries income totals for six periods, read from JSON by Gson: yesterday, today, last week, this
 * week, last month and this month.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Every total is a mutable Int with no default, so each value must be whole and must be supplied
 * when building by hand.
 */
data class RecemtlyStatistics(
    @SerializedName("yestodayIncome")
    var yestodayIncome: Int,
    @SerializedName("nowdayIncome")
    var nowdayIncome: Int,
    @SerializedName("lastWeekIncome")
    var lastWeekIncome : Int,
    @SerializedName("currWeekIncome")
    var currWeekIncome : Int,
    @SerializedName("lastMonthIncome")
    var lastMonthIncome:Int,
    @SerializedName("currMonthIncome")
    var  currMonthIncome : Int
)
