package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName

/**
 * Only fcmToken may be null; deviceId and appVersion are required.
 */
data class SendDeviceSettingsRequest(
    @ColumnName("deviceId")
    val deviceId: String,
    @ColumnName("fcmToken")
    val fcmToken: String?,
    @ColumnName("appVersion")
    val appVersion: String
)
