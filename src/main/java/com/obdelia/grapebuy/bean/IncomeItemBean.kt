/*
 * Gson-parsed page of income data: paging counters, integer totals, one Double total and a list of
 * IncomeResult entries.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson rejects a fractional number in any Int field, so only totalWithDraw accepts decimals; a
 * missing results key still leaves null despite the non-null type.
 */
data class IncomeItemBean(
    @SerializedName("hasMore")
    var hasMore: Boolean,
    @SerializedName("incomeByPlatform")
    var incomeByPlatform: Int,
    @SerializedName("incomeByPlatformAndBroken")
    var incomeByPlatformAndBroken: Int,
    @SerializedName("pageNo")
    var pageNo: Int,
    @SerializedName("pages")
    var pages: Int,
    @SerializedName("records")
    var records: Int,
    @SerializedName("incomeByAllPlatform")
    var incomeByAllPlatform: Int,
    @SerializedName("incomeByAllPlatformAndBroken")
    var incomeByAllPlatformAndBroken: Int,
    @SerializedName("incomeByAllPlatformPurchase")
    var incomeByAllPlatformPurchase: Int,
    @SerializedName("incomeByAllActivity")
    var incomeByAllActivity: Int,
    @SerializedName("totalWithDraw")
    var totalWithDraw: Double,
    @SerializedName("results")
    var results: List<IncomeResult>
)
