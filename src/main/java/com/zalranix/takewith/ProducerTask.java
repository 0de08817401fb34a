/*
 * Future resolver that runs its producer synchronously inside attachCompleter.
 */
package com.zalranix.takewith;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import kotlin.jvm.functions.Function0;

/** Resolves a future with the value that its producer returns, or with the producer's failure. */
public final class ProducerTask implements CallbackToFutureAdapter.Resolver {
    public final Function0 producer;
    public final int kind;

    public ProducerTask(Function0 producer, int kind) {
        this.producer = producer;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        try {
            // Runs on the thread that builds the future. Any Throwable fails the future instead of
            // propagating.
            completer.set(producer.invoke());
        } catch (Throwable error) {
            completer.setException(error);
        }
        // CallbackToFutureAdapter uses this return value only as a debug tag.
        return producer;
    }
}
