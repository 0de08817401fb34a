/*
 * Extends CompletableFuture so that cancelling the future can reach the wrapped Retrofit Call.
 */
package com.zalranix.takewith;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;

/** Future of an enqueued call; cancelling the future cancels the call. */
public final class ResponseFuture extends CompletableFuture {
    public final Call call;

    public ResponseFuture(Call call) {
        this.call = call;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Only cancel(true) stops the call; cancel(false) marks the future cancelled and lets the
        // request run on.
        if (mayInterruptIfRunning) {
            this.call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
