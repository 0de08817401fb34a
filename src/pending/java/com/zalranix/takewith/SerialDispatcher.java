/*
 * Coroutine dispatcher that sends every block through one DispatchQueue owned by the instance, and
 * decides when dispatching is needed from the main dispatcher and that queue.
 */
package com.zalranix.takewith;

import androidx.lifecycle.DispatchQueue;

public final class SerialDispatcher extends CoroutineDispatcher {
    public final DispatchQueue queue = new DispatchQueue();

    @Override
    public final boolean isDispatchNeeded(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BackgroundDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        MainDispatcher mainDispatcher = AppDispatchers.instance.mainDispatcher;
        // Dispatch is needed when the main dispatcher needs it for this context; otherwise only
        // when the queue says it cannot run now.
        if (mainDispatcher.isDispatchNeeded(context)) {
            return true;
        }
        return !this.queue.canRun();
    }

    @Override
    public final void dispatch(final CoroutineContext coroutineContext, final Runnable runnable) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        Intrinsics.checkNotNullParameter(runnable, "block");
        this.queue.dispatchAndEnqueue(coroutineContext, runnable);
    }
}
