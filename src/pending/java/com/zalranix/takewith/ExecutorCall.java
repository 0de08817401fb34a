package com.zalranix.takewith;

import java.util.concurrent.Executor;

import okhttp3.Request;

/**
 * Wraps a call so that callbacks passed to enqueue are routed through callbackExecutor. execute
 * runs on the caller's thread.
 */
public final class ExecutorCall implements ApiCall {
    public final ApiCall delegate;
    public final Executor callbackExecutor;

    public ExecutorCall(Executor executor, ApiCall call) {
        this.callbackExecutor = executor;
        this.delegate = call;
    }

    @Override
    public final void enqueue(ApiCallback callback) {
        this.delegate.enqueue(new ThingDialog(this, callback, 8, false));
    }

    @Override
    public final ApiResponse execute() {
        return this.delegate.execute();
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final Request request() {
        return this.delegate.request();
    }

    @Override
    public final boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    /**
     * Clones the delegate as well, so the copy can be executed independently and keeps the same
     * callback executor.
     */
    @Override
    public final ApiCall clone() {
        return new ExecutorCall(this.callbackExecutor, this.delegate.clone());
    }
}
