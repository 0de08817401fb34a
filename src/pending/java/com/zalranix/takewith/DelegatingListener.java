/*
 * Forwards every request error to a wrapped listener without changing it, so this object can stand
 * in wherever that listener is expected.
 */
package com.zalranix.takewith;

public final class DelegatingListener implements RequestErrorListener {
    public final RequestErrorListener listener;

    public DelegatingListener(RequestErrorListener listener) {
        // A null listener is accepted here and fails only when onError first runs.
        this.listener = listener;
    }

    /**
     * Passes both arguments unchanged to the wrapped continuation.
     */
    @Override
    public final void onError(RequestError volleyError, int i) {
        this.listener.onError(volleyError, i);
    }
}
