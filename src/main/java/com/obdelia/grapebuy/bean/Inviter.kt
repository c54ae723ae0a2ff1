/*
 * Carries the profile of an inviting user, mapped by Gson from JSON keys matching each field
 * through field-targeted annotations.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class Inviter(

	@field:SerializedName("id")
	var id: Int,

	@field:SerializedName("nickName")
	var nickName: String,

	@field:SerializedName("phone")
	var phone: String,

	@field:SerializedName("portrait")
	var portrait: String,

	@field:SerializedName("portraitThumb")
	var portraitThumb: String,

	@field:SerializedName("userCode")
	var userCode: String
)
