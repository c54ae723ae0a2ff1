/*
 * A Gson-decoded entry with an id, a name and an integer sortable value, each read from its
 * annotated JSON key.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class SaleFilterBean(@SerializedName("id") var id: Int,
                          @SerializedName("name") var name: String,
                          @SerializedName("sortable") var sortable: Int)
