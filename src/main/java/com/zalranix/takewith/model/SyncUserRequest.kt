/*
 * Holds one timestamp that Gson writes under a snake_case JSON key.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName

data class SyncUserRequest(@SerializedName("last_update_timestamp") var lastUpdateTimestamp: Long)
