/*
 * Update details Gson reads from the data object of UpdateInfo: version, description, download
 * URL, file hash and size, release time and update flags.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class UpdateInfoData(

	@field:SerializedName("updatable")
	var updatable: Boolean,

	@field:SerializedName("fileMd5")
	var fileMd5: String,

	@field:SerializedName("platform")
	var platform: String,

	@field:SerializedName("verCode")
	var verCode: Int,

	@field:SerializedName("verName")
	var verName: String,

	@field:SerializedName("updateDesc")
	var updateDesc: String,

	@field:SerializedName("forceUpdate")
	var forceUpdate: Boolean,

	@field:SerializedName("downloadUrl")
	var downloadUrl: String,

	@field:SerializedName("releaseDate")
	var releaseDate: Long,

	@field:SerializedName("fileSize")
	var fileSize: Long
)
