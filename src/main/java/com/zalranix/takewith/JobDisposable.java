/*
 * Adapts a Retrofit Call to RxJava's Disposable: dispose sets a volatile flag, which isDisposed
 * reads from any thread, then cancels the call.
 */
package com.zalranix.takewith;

import io.reactivex.disposables.Disposable;

public final class JobDisposable implements Disposable {
    public volatile boolean cancelled;
    public final retrofit2.Call job;

    public JobDisposable(retrofit2.Call retrofitCall) {
        this.job = retrofitCall;
    }

    @Override
    public final void dispose() {
        this.cancelled = true;
        job.cancel();
    }

    @Override
    public final boolean isDisposed() {
        return cancelled;
    }
}
