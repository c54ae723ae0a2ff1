/*
 * Holds one entry parsed by Gson from JSON, with each property bound to the key named in its
 * SerializedName annotation.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class PlusIndexList(@SerializedName("action")
                    var action: String = "", @SerializedName("platform")
                    var platform: String = "", @SerializedName("img")
                    var img: String = "", @SerializedName("id")
                    var id: Long)
