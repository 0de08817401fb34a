package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName
import com.zalranix.takewith.SyncDataType

/**
 * Requests changes after lastUpdateTimestamp for the given data type.
 */
data class FirstSyncRequest(@ColumnName("last_update_timestamp") var lastUpdateTimestamp: Long,
                            @ColumnName("sync_data_type") var syncDataType: SyncDataType)
