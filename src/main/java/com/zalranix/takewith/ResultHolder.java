/*
 * The future is created along with the holder, so it exists before any result is set on it.
 */
package com.zalranix.takewith;

import androidx.concurrent.futures.ResolvableFuture;

/** Holds the future that a callable's result or failure is set on. */
public final class ResultHolder {
    public final ResolvableFuture future = ResolvableFuture.create();
}
