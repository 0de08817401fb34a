package com.zalranix.takewith;

public final class DelegatingListener implements RequestErrorListener {
    public final CancellableContinuation listener;

    public DelegatingListener(CancellableContinuation cancellableContinuation) {
        this.listener = cancellableContinuation;
    }

    /**
     * Passes both arguments unchanged to the wrapped continuation.
     */
    @Override
    public final void onError(RequestError volleyError, int i) {
        this.listener.onError(volleyError, i);
    }
}
