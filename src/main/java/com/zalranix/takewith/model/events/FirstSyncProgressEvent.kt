/*
 * Reports first-sync progress as an integer paired with a SyncDataType.
 */
package com.zalranix.takewith.model.events

import com.zalranix.takewith.SyncDataType

data class FirstSyncProgressEvent(val progress: Int, val dataType: SyncDataType)
