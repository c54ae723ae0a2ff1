package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * A notice of one kind (system, income or team).
 */
data class NoticeMsgBean(
    @SerializedName("title") var title: String?,
    @SerializedName("contents") var contents: String?,
    @SerializedName("publishDateStr") var publishDateStr: String?,
    @SerializedName("portrait") var portrait: String?,
    @SerializedName("tags") var tags: String?
)
