/*
 * Wraps one Watcher; Watcher is a fun interface, so a Kotlin lambda can serve as the target.
 */
package com.zalranix.takewith

/** Holds the watcher that DoneStateUpdateTask's mode 2 hands a code and a payload to. */
class WatcherOwner(@JvmField val target: Watcher) {

    /** Told about one event: a code and the value that goes with it. */
    fun interface Watcher {
        fun notify(code: Int, payload: Any?)
    }
}
