/*
 * Wraps a DragDropPolicy so that once the delegate has handled either outcome, loaded or failed,
 * the executor is shut down.
 */
package com.zalranix.takewith;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownAfterCallback extends DragDropPolicy {
    public final DragDropPolicy delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(DragDropPolicy delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onFailed(Throwable throwable) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onFailed(throwable);
        } finally {
            // In finally, so shutdown happens even if the delegate throws; tasks already queued
            // still run, and new ones are rejected.
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onLoaded(PopupMenuBuilder popupMenuBuilder) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onLoaded(popupMenuBuilder);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
