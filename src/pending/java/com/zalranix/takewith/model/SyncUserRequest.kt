package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName

/**
 * Serialized as "last_update_timestamp"; renaming the property keeps the wire name fixed by the
 * annotation.
 */
data class SyncUserRequest(@ColumnName("last_update_timestamp") var lastUpdateTimestamp: Long)
