/*
 * Gson maps the response code, message and nested UpdateInfoData under data.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class UpdateInfo(

	@field:SerializedName("code")
	var code: Int,

	@field:SerializedName("msg")
	var msg: String,

	@field:SerializedName("data")
	var data: UpdateInfoData
)
