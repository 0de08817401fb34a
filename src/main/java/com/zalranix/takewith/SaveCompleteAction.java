/*
 * Adapts a Kotlin no-argument callback to an RxJava Action, so a completed save can invoke it;
 * kind is stored, but run ignores it.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

/** Completion of a save: runs the given callback (kind 0). */
public final class SaveCompleteAction implements Action {
    public final Function0 callback;
    public final int kind;

    public SaveCompleteAction(Function0 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.callback.invoke();
    }
}
