/*
 * Each onSuccess or onError stores its result and counts the latch down, so with a count of 1 the
 * first result releases await. value and error are read after await returns.
 */
package com.zalranix.takewith;

import java.util.concurrent.CountDownLatch;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Waits for one Single result: await() returns once value or error is set. Cancelling disposes
 * the upstream.
 */
public final class BlockingObserver extends CountDownLatch implements SingleObserver {
    public Object value;
    public Throwable error;
    public Disposable upstream;
    public volatile boolean cancelled;

    public BlockingObserver(int count) {
        super(count);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.upstream = d;
        // If cancelled was set before the subscription arrived, the new upstream is disposed at
        // once; cancelled is volatile, so a flag set on another thread is seen here.
        if (this.cancelled) {
            d.dispose();
        }
    }

    @Override
    public final void onSuccess(Object value) {
        this.value = value;
        countDown();
    }

    @Override
    public final void onError(Throwable e) {
        this.error = e;
        countDown();
    }
}
