package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName

/**
 * When the caller passes no updateTimestamp, the request carries 0; userSettings is a single
 * serialized string.
 */
data class SyncUserSettingsRequest(
    @ColumnName("userId") val userId: Int,
    @ColumnName("userSettings") val userSettings: String,
    @ColumnName("updateTimestamp") val updateTimestamp: Long = 0,
)
