package com.zalranix.takewith;

import io.reactivex.functions.Action;

/**
 * Completion of a dialog's work (0 a category's, 1 a task's deletion): runs the runnable that
 * closes the dialog and tells the screen.
 */
public final class DialogResultAction implements Action {
    public final Object runnable;
    public final int kind;

    public DialogResultAction(Object runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The task dialogs hand on a SaveTaskRunnable (a Function0) that closes the dialog and
        // runs the screen's callback.
        if (this.runnable instanceof kotlin.jvm.functions.Function0) {
            ((kotlin.jvm.functions.Function0) this.runnable).invoke();
            return;
        }
        ((Runnable) this.runnable).run();
    }
}
