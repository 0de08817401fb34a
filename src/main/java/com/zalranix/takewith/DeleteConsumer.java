/*
 * Wraps a Kotlin Function0 as an RxJava Action, so a Completable's completion can call the
 * screen's callback; each run invokes it once.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

/** Completion action of a delete (kind 3, EditPlaceActivity): runs the screen's callback. */
public final class DeleteConsumer implements Action {
    public final Function0 callback;
    public final int kind;

    public DeleteConsumer(Function0 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.callback.invoke();
    }
}
