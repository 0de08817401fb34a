/*
 * Open base class with one untyped value field, null until a subclass sets it.
 */
package com.zalranix.takewith

/** Tracks one on/off device state (charging, storage, network) and holds its last value. */
open class StateTracker {
    @JvmField
    var state: Any? = null
}
