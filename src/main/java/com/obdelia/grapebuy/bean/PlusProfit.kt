/*
 * Maps a JSON object of four profit amounts onto Long properties through Gson, so each amount is
 * held as a whole number.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

data class PlusProfit(@SerializedName("totalProfit")
                      var totalProfit: Long,
                      @SerializedName("shareProfit")
                      var shareProfit: Long,
                      @SerializedName("bonusProfit")
                      var bonusProfit: Long,
                      @SerializedName("otherProfit")
                      var otherProfit: Long
                      )
