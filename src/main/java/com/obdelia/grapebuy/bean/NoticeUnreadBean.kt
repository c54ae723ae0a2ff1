package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Unread notice counts per kind.
 */
data class NoticeUnreadBean(
    @SerializedName("teamNoticeCount") var teamNoticeCount: Long,
    @SerializedName("sysNoticeCount") var sysNoticeCount: Long,
    @SerializedName("profitNoticeCount") var profitNoticeCount: Long
)
