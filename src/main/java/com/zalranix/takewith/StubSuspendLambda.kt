/*
 * Suspends and then cancels its own continuation, so awaiting it ends in a CancellationException.
 */
package com.zalranix.takewith

import kotlinx.coroutines.suspendCancellableCoroutine

internal val stubSuspendLambda: suspend () -> Unit = {
    suspendCancellableCoroutine<Unit> { context ->
        context.cancel()
    }
}
