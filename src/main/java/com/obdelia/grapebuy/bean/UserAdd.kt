/*
 * Gson maps a count total and its UserAddItem list.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class UserAdd(
	@field:SerializedName("count")
	var count: Long,

	@field:SerializedName("userList")
	var userList: List<UserAddItem>
)
