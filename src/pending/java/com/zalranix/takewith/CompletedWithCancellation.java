/*
 * Exceptional completion result for a cancelled continuation; a null cause is replaced by a
 * CancellationException whose message names the continuation.
 */
package com.zalranix.takewith;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlinx.coroutines.CompletedExceptionally;

public final class CompletedWithCancellation extends CompletedExceptionally {
    /**
     * Updates _resumed atomically, starting from 0; the field is found by this name string, so the
     * two must stay in sync.
     */
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletedWithCancellation.class, "_resumed");
    private volatile int _resumed;

    public CompletedWithCancellation(zt continuation, Throwable cause, boolean handled) {
        super(cause != null ? cause : new CancellationException("Continuation " + continuation + " was cancelled normally"), handled);
        this._resumed = 0;
    }
}
