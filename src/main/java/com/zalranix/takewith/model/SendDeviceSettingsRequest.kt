/*
 * Device-settings body for Gson; deviceId and appVersion are required, while a null fcmToken is
 * left out of the JSON by default.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName

data class SendDeviceSettingsRequest(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("fcmToken")
    val fcmToken: String?,
    @SerializedName("appVersion")
    val appVersion: String
)
