/*
 * Gson fills this reply with an update timestamp and a settings string.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName

/**
 * userSettings is nullable, so a null or missing JSON value becomes null.
 */
data class SyncUserSettingsResponse(
    @SerializedName("updateTimestamp") var updateTimestamp: Long,
    @SerializedName("userSettings") val userSettings: String?,
)
