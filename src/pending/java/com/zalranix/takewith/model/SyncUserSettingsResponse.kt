package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName

/**
 * userSettings is nullable here, unlike the request, so a response may carry a timestamp without
 * settings.
 */
data class SyncUserSettingsResponse(
    @ColumnName("updateTimestamp") var updateTimestamp: Long,
    @ColumnName("userSettings") val userSettings: String?,
)
