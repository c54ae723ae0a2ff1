/*
 * Pairs an image with an action string for JSON read by Gson.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * actionProps is the only nullable property and defaults to null.
 */
data class Prop(
    @SerializedName("img")
    var img: String,
    @SerializedName("action")
    var action: String,
    @SerializedName("actionProps")
    var actionProps: ActionProps? = null
)
