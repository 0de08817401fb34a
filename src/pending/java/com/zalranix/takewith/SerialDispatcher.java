package com.zalranix.takewith;

public final class SerialDispatcher extends CoroutineDispatcher {
    public final SerialQueue queue = new SerialQueue();

    @Override
    public final boolean isDispatchNeeded(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BackgroundDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        MainDispatcher mainDispatcher = AppDispatchers.instance.mainDispatcher;
        if (mainDispatcher.isDispatchNeeded(context)) {
            return true;
        }
        SerialQueue serialQueue = this.queue;
        return !(serialQueue.paused || !serialQueue.running);
    }

    @Override
    public final void dispatch(final CoroutineContext coroutineContext, final Runnable runnable) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        Intrinsics.checkNotNullParameter(runnable, "block");
        final SerialQueue serialQueue = this.queue;
        BackgroundDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        MainDispatcher mainDispatcher = AppDispatchers.instance.mainDispatcher;
        // Enqueue directly when no hop to the main dispatcher is needed and the queue accepts work
        if (!mainDispatcher.isDispatchNeeded(coroutineContext) && !serialQueue.paused && serialQueue.running) {
            // A refused offer is thrown as an error rather than dropped, so no block is silently
            // lost.
            if (!serialQueue.pending.offer(runnable)) {
                throw new IllegalStateException("cannot enqueue any more runnables");
            }
            serialQueue.drain();
            return;
        }
        // Any other case is posted to the main dispatcher wrapped together with the queue, so it
        // still ends up going through it.
        mainDispatcher.dispatch(coroutineContext, new IndexedRunnable(19, serialQueue, runnable));
    }
}
