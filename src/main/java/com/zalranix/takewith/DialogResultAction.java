/*
 * Turns a Kotlin Function0 into an RxJava Action so it can run when a Completable completes.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Action;

/**
 * Completion of a category dialog's work (0 the category was deleted, 1 it was left): runs the
 * runnable that closes the dialog and tells the screen.
 */
public final class DialogResultAction implements Action {
    public final Object runnable;
    public final int kind;

    public DialogResultAction(Object runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    /**
     * The runnable is cast to Function0 whatever the kind.
     */
    @Override
    public final void run() {
        ((kotlin.jvm.functions.Function0) this.runnable).invoke();
    }
}
