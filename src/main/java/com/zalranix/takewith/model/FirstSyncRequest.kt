/*
 * Request body for a first sync, sending a timestamp as last_update_timestamp and a SyncDataType
 * as sync_data_type.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName
import com.zalranix.takewith.SyncDataType

data class FirstSyncRequest(@SerializedName("last_update_timestamp") var lastUpdateTimestamp: Long,
                            @SerializedName("sync_data_type") var syncDataType: SyncDataType)
