/*
 * Runs suspend blocks under a mutex and exposes a counter read through an AtomicInteger. withLock
 * waits for the lock. withLockIfNotLocked never waits: it tells the block whether it got the lock
 * and unlocks only in that case.
 */
package com.zalranix.takewith

import java.util.concurrent.atomic.AtomicInteger

internal class LockedCounter(s: String) {
    private val mutex = CalendarUtils3.createMutex()
    private val counter = ProxyCallback(8)
    private val scope = ChannelFlowAdapter((TaskRunnable(2, null)))

    fun getCount(): Int? = (counter.value as AtomicInteger).get()

    suspend fun <T> withLock(a: suspend () -> T): T {
        mutex.lock()
        try {
            return a()
        } finally {
            mutex.unlock(null)
        }
    }

    suspend fun <T> withLockIfNotLocked(v: suspend (Boolean) -> T): T {
        val isLocked = mutex.tryLock()
        try {
            return v(isLocked)
        } finally {
            if (isLocked) mutex.unlock(null)
        }
    }
}
