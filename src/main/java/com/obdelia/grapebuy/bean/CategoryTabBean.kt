/*
 * Holds one category tab that Gson parses, with each field read from the JSON key of the same
 * name.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class CategoryTabBean(
    @SerializedName("name")
    var name: String,
    @SerializedName("isSelect")
    var isSelect: Boolean,
    @SerializedName("id")
    var id: Int,
    @SerializedName("pic")
    var pic: String
)
