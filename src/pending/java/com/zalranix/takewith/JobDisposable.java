package com.zalranix.takewith;

public final class JobDisposable implements Disposable3 {
    public volatile boolean cancelled;
    public final RetrofitCall job;

    public JobDisposable(RetrofitCall retrofitCall) {
        this.job = retrofitCall;
    }

    @Override
    public final void dispose() {
        // The volatile flag is set before the job is cancelled.
        this.cancelled = true;
        job.cancel();
    }
}
