/*
 * Wraps a Retrofit Call and forwards every operation to the wrapped delegate, keeping an Executor
 * beside it. Only enqueue changes behaviour: it hands the delegate a CallbackRunner built from
 * this wrapper and the caller's callback.
 */
package com.zalranix.takewith;

import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ExecutorCall implements Call {
    public final Call delegate;
    public final Executor callbackExecutor;

    public ExecutorCall(Executor executor, Call call) {
        this.callbackExecutor = executor;
        this.delegate = call;
    }

    @Override
    public final void enqueue(Callback callback) {
        this.delegate.enqueue(new CallbackRunner(this, callback));
    }

    @Override
    public final Response execute() throws java.io.IOException {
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

    @Override
    public final boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final Call clone() {
        return new ExecutorCall(this.callbackExecutor, this.delegate.clone());
    }
}
