/*
 * Wraps one lifecycle event dispatch in a Runnable that delivers the event at most once.
 */
package com.zalranix.takewith

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

/**
 * Hands one lifecycle event to the registry when run; running it again does nothing, so a dispatch
 * that was already run synchronously is not delivered a second time from the handler queue.
 */
class LifecycleEventRunnable(
    @JvmField val registry: LifecycleRegistry,
    @JvmField val event: Lifecycle.Event
) : Runnable {
    private var wasExecuted = false

    override fun run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event)
            // The flag is set only after handleLifecycleEvent returns, so if that call throws, a
            // later run tries again.
            wasExecuted = true
        }
    }
}
