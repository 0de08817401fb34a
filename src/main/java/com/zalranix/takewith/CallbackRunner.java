/*
 * Sits between a Retrofit call that runs elsewhere and the caller's callback. Both outcomes are
 * wrapped as TaskWorker jobs and posted to the ExecutorCall's callbackExecutor, so the callback
 * runs on that executor's thread instead of the network thread.
 */
package com.zalranix.takewith;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of an ExecutorCall: hands each result of the delegate to the call's callback executor,
 * where a TaskWorker (kind 2 response, kind 3 failure) delivers it.
 */
public final class CallbackRunner implements Callback {
    public final ExecutorCall call;
    public final Callback callback;

    public CallbackRunner(ExecutorCall call, Callback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        this.call.callbackExecutor.execute(new TaskWorker(this, this.callback, response, 2));
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        this.call.callbackExecutor.execute(new TaskWorker(this, this.callback, t, 3));
    }
}
