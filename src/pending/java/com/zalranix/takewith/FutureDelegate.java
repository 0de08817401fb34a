/*
 * Subclass of AbstractResolvableFuture that keeps a reference back to the WeakFuture it serves.
 */
package com.zalranix.takewith;

import androidx.concurrent.futures.AbstractResolvableFuture;

/** The state of a WeakFuture, kept by the library's resolvable future. */
public final class FutureDelegate extends AbstractResolvableFuture {
    public final WeakFuture future;

    public FutureDelegate(WeakFuture future) {
        this.future = future;
    }
}
