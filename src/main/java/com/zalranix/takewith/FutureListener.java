/*
 * Holds the future in a final field set once at construction; the class adds no behaviour, so
 * callers read future directly.
 */
package com.zalranix.takewith;

import com.google.common.util.concurrent.ListenableFuture;

/** Carries a worker's result future to the code that handles the finished worker. */
public final class FutureListener {
    public final ListenableFuture future;

    public FutureListener(ListenableFuture future) {
        this.future = future;
    }
}
