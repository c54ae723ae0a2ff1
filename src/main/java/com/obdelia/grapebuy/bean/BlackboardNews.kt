/*
 * Holds one news entry decoded by Gson, with each property taken from the JSON key in its
 * annotation.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Both date fields are kept as plain strings, so no date parsing happens here.
 */
data class BlackboardNews(
    @SerializedName("id")
    var id: Long,
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("publisher")
    var publisher: String,
    @SerializedName("publishDate")
    var publishDate: String,
    @SerializedName("publishDateStr")
    var publishDateStr: String,
    @SerializedName("url")
    var url: String
)
