package com.zalranix.takewith

import java.lang.ref.WeakReference

/**
 * Keeps the current online state for an owner that is held only weakly; once shut down, the network
 * observer it was given is shut down too.
 */
class ConnectivityCallbacks(owner: Any) {
    @JvmField
    val ownerRef: WeakReference<Any> = WeakReference(owner)

    @Volatile
    @JvmField
    var isOnline: Boolean = true

    @JvmField
    var networkObserver: NetworkStateObserver? = null

    private var isShutdown = false

    @Synchronized
    fun shutdown() {
        if (isShutdown) {
            return
        }
        isShutdown = true
        networkObserver?.shutdown()
    }
}
