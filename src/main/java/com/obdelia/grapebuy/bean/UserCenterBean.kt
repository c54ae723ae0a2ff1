/*
 * Holds the user-center JSON payload, read through Gson, with each @SerializedName key matching
 * its Kotlin property name, including nowdayIncome.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * The four income and balance amounts and withdrawn are kept as the raw Long values from the JSON,
 * with no unit conversion done here.
 */
data class UserCenterBean(
    /**用户id*/
    @SerializedName("userId")
    var userId: Long,
    /**用户code*/
    @SerializedName("userCode")
    var userCode: String,
    /**昵称 */
    @SerializedName("nickName")
    var nickName: String,
    /**头像 */
    @SerializedName("portrait")
    var portrait: String,
    /** 累计收益 */
    @SerializedName("totalIncome")
    var totalIncome: Long,
    /**今日收益 */
    @SerializedName("nowdayIncome")
    var nowdayIncome: Long,
    /** 本月收益 */
    @SerializedName("currMonthIncome")
    var currMonthIncome: Long,
    /**余额 */
    @SerializedName("balance")
    var balance: Long,
    /** 已提现*/
    @SerializedName("withdrawn")
    var withdrawn: Long
)
