/*
 * Holds one user's task summary as parsed from JSON: profile fields, two banner image URLs, a
 * points total, medal values, main-task counts and separate main and side task lists, both made of
 * UserMainTaskItem.
 */
package com.obdelia.grapebuy.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each JSON key named in SerializedName to the property of the same name, and fills a
 * key missing from the JSON with null or zero, whatever the Kotlin type says.
 */
data class UserTask(
    @SerializedName("userId") var userId: Int,
    @SerializedName("userCode") var userCode: String,
    @SerializedName("nickName") var nickName: String,
    @SerializedName("portrait") var portrait: String,
    @SerializedName("guideBannerUrl") var guideBannerUrl: String,
    @SerializedName("chargeBannerUrl") var chargeBannerUrl: String,
    @SerializedName("integral") var integral: Long,
    @SerializedName("medalType") var medalType: Int,
    @SerializedName("mainTaskCount") var mainTaskCount: Long,
    @SerializedName("mainTaskCompletedCount") var mainTaskCompletedCount: Long,
    @SerializedName("taskMedalType") var taskMedalType: Int,
    @SerializedName("taskMedalIntegral") var taskMedalIntegral: Int,
    @SerializedName("taskMedalCompletedIntegral") var taskMedalCompletedIntegral: Int,
    @SerializedName("canUnlock") var canUnlock: Int, //是否能解锁等级
    @SerializedName("mainTaskList") var mainTaskList: List<UserMainTaskItem>,
    @SerializedName("sideTaskList") var sideTaskList: List<UserMainTaskItem>
)
