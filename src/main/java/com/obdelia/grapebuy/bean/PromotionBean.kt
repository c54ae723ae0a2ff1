/*
 * Holds promotion links in several forms, read from JSON by Gson, with each property bound to the
 * key of the same name.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * All seven properties are mutable, non-null strings with no defaults, so building one by hand
 * needs every link.
 */
data class PromotionBean(
    @SerializedName("weAppWebViewShortUrl")
    var weAppWebViewShortUrl: String,
    @SerializedName("weAppWebViewUrl")
    var weAppWebViewUrl: String,
    @SerializedName("mobileShortUrl")
    var mobileShortUrl: String,
    @SerializedName("mobileUrl")
    var mobileUrl: String,
    @SerializedName("shortUrl")
    var shortUrl: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("putaoPromotionUrls")
    var putaoPromotionUrls:String
)
