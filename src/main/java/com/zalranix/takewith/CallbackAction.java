/*
 * Wraps a Kotlin Function0 as an RxJava Action. run casts the stored callback on every call, so
 * the callback must be a Function0 or run throws ClassCastException.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

/** Action that runs a callback when the work it observes ends. */
public final class CallbackAction implements Action {
    public final Object callback;
    public final int kind;

    public CallbackAction(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((Function0) callback).invoke();
    }
}
