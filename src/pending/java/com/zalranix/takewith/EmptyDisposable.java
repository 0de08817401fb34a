/*
 * A stateless fused queue and disposable that is always empty: poll returns null, isEmpty is true,
 * and clear and dispose do nothing. offer throws, and requestFusion returns 2 for every caller.
 */
package com.zalranix.takewith;

public enum EmptyDisposable implements FusedQueue {
    INSTANCE,
    NEVER;

    @Override
    public final void clear() {
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final int requestFusion() {
        return 2;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        return null;
    }
}
