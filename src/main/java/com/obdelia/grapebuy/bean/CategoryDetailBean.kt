/*
 * Pairs a title with a list of content strings, both mapped by Gson.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * The empty title default applies only when Kotlin code calls the constructor without a title.
 */
data class CategoryDetailBean(
    @SerializedName("title")
    var title: String="",
    @SerializedName("content")
    var content: List<String>
)
