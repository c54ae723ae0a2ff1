/*
 * Carries income totals per source (self-purchase, management subsidy and other) alongside an
 * overall total, each one a Long read from its JSON key.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class ProfitIncomeTotal(
        /*自购收益*/
        @SerializedName("selfPurchaseIncome") var selfPurchaseIncome: Long,
        /*管补收益*/
        @SerializedName("manageIncome") var manageIncome: Long,
        /*其他收益*/
        @SerializedName("otherIncome") var otherIncome: Long,
        /*总收益*/
        @SerializedName("totalIncome") var totalIncome: Long
)
