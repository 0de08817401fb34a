/*
 * Immutable holder of a work request; stringId renders id in standard UUID text form and is
 * computed on every read.
 */
package com.zalranix.takewith

import java.util.UUID

/** A finished work request: its id, the spec it runs with and its tags. */
class BuiltWorkRequest(
    @JvmField val id: UUID,
    @JvmField val workSpec: WorkSpecData,
    @JvmField val tags: Set<*>
) {
    val stringId: String
        get() = id.toString()
}
