/*
 * Holds one Gson-decoded page of ResultsBean items, with hasMore, pageNo and pages describing
 * paging and records an Int count.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class WithdrawBean(
    @SerializedName("hasMore")
    var hasMore: Boolean,
    @SerializedName("pageNo")
    var pageNo: Int,
    @SerializedName("pages")
    var pages: Int,
    @SerializedName("records")
    var records: Int,
    @SerializedName("results")
    var results: List<ResultsBean>
)
