/*
 * Only stores the consumer and has no behavior of its own.
 */
package com.zalranix.takewith;

/** Holds the consumer that DispatchRunnable delivers values to. */
public final class CallbackHost {
    public final Object consumer;

    public CallbackHost(Object consumer) {
        this.consumer = consumer;
    }
}
