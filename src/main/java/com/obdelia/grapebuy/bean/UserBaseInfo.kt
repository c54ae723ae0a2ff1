/*
 * Carries a user's basic profile and their wallet amounts, the latter as a nested
 * ProfitIncomeAllBean, mapped from JSON keys by Gson.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Only userCode, nickName and portrait default to empty strings, so callers must pass userId, the
 * four Int fields and wallet.
 */
data class UserBaseInfo(
        @SerializedName("userId") var userId: Long,
        @SerializedName("userCode") var userCode: String = "",
        @SerializedName("nickName") var nickName: String = "",
        @SerializedName("portrait") var portrait: String = "",
        @SerializedName("isPlus") var isPlus: Int,
        @SerializedName("isShareholder") var isShareholder: Int,
        @SerializedName("shareholderIdx") var shareholderIdx: Int,
        @SerializedName("agentLevel") var agentLevel: Int,
        @SerializedName("wallet") var wallet: ProfitIncomeAllBean//持有金额相关字段
)
