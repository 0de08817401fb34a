/*
 * Carries a user id and a settings string for Gson to turn into JSON.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName

/**
 * Callers that leave out updateTimestamp send 0.
 */
data class SyncUserSettingsRequest(
    @SerializedName("userId") val userId: Int,
    @SerializedName("userSettings") val userSettings: String,
    @SerializedName("updateTimestamp") val updateTimestamp: Long = 0,
)
