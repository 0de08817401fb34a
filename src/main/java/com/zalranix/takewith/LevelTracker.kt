/*
 * Holds one mutable flag, exposed as a plain field through JvmField, which starts true.
 */
package com.zalranix.takewith

/** Tracks whether the battery level is above the low mark. */
open class LevelTracker {
    @JvmField
    var notLow: Boolean = true
}
