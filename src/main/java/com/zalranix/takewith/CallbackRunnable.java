/*
 * Adapts a Kotlin Function0 to an RxJava Action, so passing it to a Completable's subscribe calls
 * the function once the work completes.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

/** Completion action that runs a callback (kind 5: DateChooserViewModel's task was saved). */
public final class CallbackRunnable implements Action {
    public final Function0 callback;
    public final int kind;

    public CallbackRunnable(Function0 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.callback.invoke();
    }
}
