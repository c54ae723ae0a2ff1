/*
 * A Gson-decoded pair of an integer id and a name, read from annotated keys.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class SearchBean(@SerializedName("id") var id: Int,
                      @SerializedName("name") var name: String)
