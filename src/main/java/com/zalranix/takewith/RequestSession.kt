package com.zalranix.takewith

import java.io.Closeable
import kotlinx.coroutines.CompletableDeferred

/** One request in flight: the result it completes and the connection it opens on first use. */
class RequestSession(
    @JvmField val result: CompletableDeferred<Any?>,
    @JvmField val connection: Lazy<Closeable>
)
