/*
 * Holds seven medal counts that Gson maps from the JSON keys type1Count to type7Count; each is a
 * separate Long var rather than one list.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class MedalsStatisticsBean(

	@field:SerializedName("type1Count")
	var type1Count: Long,

	@field:SerializedName("type2Count")
	var type2Count: Long,

	@field:SerializedName("type3Count")
	var type3Count: Long,

	@field:SerializedName("type4Count")
	var type4Count: Long,

	@field:SerializedName("type5Count")
	var type5Count: Long,

	@field:SerializedName("type6Count")
	var type6Count: Long,

	@field:SerializedName("type7Count")
	var type7Count: Long
)
