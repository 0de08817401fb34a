/*
 * The task itself is the Runnable posted to the handler, which lets dispose find and remove it by
 * identity.
 */
package com.zalranix.takewith;

import android.os.Handler;

import io.reactivex.disposables.Disposable;

/**
 * Runs the runnable from a Handler message; dispose removes the message not yet run.
 */
public final class HandlerTask implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable delegate;
    /**
     * volatile, so isDisposed on another thread sees the write made by dispose.
     */
    public volatile boolean disposed;

    public HandlerTask(Handler handler, Runnable delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.run();
    }

    @Override
    public void dispose() {
        // The message is removed before the flag is set; a run that has already started is not
        // stopped.
        handler.removeCallbacks(this);
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
