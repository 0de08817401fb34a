/*
 * Both constants behave identically and carry no state, so they can be shared freely. g always
 * reports 2, and d, like clear, does nothing.
 */
package com.zalranix.takewith;

/** Always-empty queue: polling yields null and offering is not supported. */
public enum EmptyFuseableQueue implements QueueFuseable {
    INSTANCE,
    NEVER;

    @Override
    public final Object poll() {
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void d() {
    }

    @Override
    public final int g() {
        return 2;
    }
}
