/*
 * Result of the first sync: a success flag and optional error text.
 */
package com.zalranix.takewith.model.events

data class FirstSyncFinishedEvent(var success: Boolean, var errorText: String? = null)
