/*
 * Carries one public mutable flag that starts false; nothing in this class changes it.
 */
package com.zalranix.takewith

/** A cache kept on disk; once a write to it has failed, hasWriteErrors stays set. */
open class DiskCache {
    @JvmField
    var hasWriteErrors: Boolean = false
}
