package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * @description 任务领取奖励
 */
data class TaskComplete(
    @SerializedName("integral")
    var integral: Int
)
