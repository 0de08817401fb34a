/*
 * Completion action of a save. run invokes the stored Function0 and never reads kind, so every
 * kind behaves the same. It runs on whatever thread completes the save.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

/** Completion action of a SnoozeActivity save: runs the given callback (kind 6). */
public final class SnoozeViewModelLoadCallback implements Action {
    public final Function0 callback;
    public final int kind;

    public SnoozeViewModelLoadCallback(Function0 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.callback.invoke();
    }
}
