/*
 * Carries a user's income breakdown, withdrawal figures and period totals as one Gson-mapped
 * record of sixteen Long values. Nothing here derives one figure from another: totalIncome,
 * totalBalance and balance are kept exactly as received and are not summed from the category
 * incomes, so any consistency between them comes from the JSON source.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class ProfitIncomeAllBean(@SerializedName("selfPurchaseIncome")
                               var selfPurchaseIncome: Long,
                               @SerializedName("brokerageIncome")
                               var brokerageIncome: Long,
                               @SerializedName("activityIncome")
                               var activityIncome: Long,
                               @SerializedName("groupBuyIncome")
                               var groupBuyIncome: Long,
                               @SerializedName("otherIncome")
                               var otherIncome: Long,
                               @SerializedName("withdrawn")
                               var withdrawn: Long,
                               @SerializedName("totalIncome")
                               var totalIncome: Long,
                               @SerializedName("totalBalance")
                               var totalBalance: Long,
                               @SerializedName("minWithdrawAmount")
                               var minWithdrawAmount: Long,
                               @SerializedName("yestodayIncome")
                               var yestodayIncome: Long,
                               @SerializedName("nowdayIncome")
                               var nowdayIncome: Long,
                               @SerializedName("lastWeekIncome")
                               var lastWeekIncome: Long,
                               @SerializedName("currWeekIncome")
                               var currWeekIncome: Long,
                               @SerializedName("lastMonthIncome")
                               var lastMonthIncome: Long,
                               @SerializedName("currMonthIncome")
                               var currMonthIncome: Long,
                               @SerializedName("balance")
                               var balance: Long)
