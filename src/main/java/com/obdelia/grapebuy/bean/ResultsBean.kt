/*
 * Holds one record decoded with Gson. Each mutable property is bound to its JSON key by
 * @SerializedName, so renaming a Kotlin property leaves decoding unchanged, but editing an
 * annotation string changes which key is read.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * The numeric codes businessType, platform and status each sit beside a separate display-name
 * String, and createDate is the only Long property.
 */
data class ResultsBean(@SerializedName("amount") var amount: Int,
                       @SerializedName("balance") var balance: Int,
                       @SerializedName("businessType") var businessType: Int,
                       @SerializedName("businessTypeName") var businessTypeName: String,
                       @SerializedName("createDate") var createDate: Long,
                       @SerializedName("id") var id: Int,
                       @SerializedName("platform") var platform: Int,
                       @SerializedName("platformName") var platformName: String,
                       @SerializedName("status") var status: Int,
                       @SerializedName("statusName") var statusName: String,
                       @SerializedName("totalIncome") var totalIncome: Int)
