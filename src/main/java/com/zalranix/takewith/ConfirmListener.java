package com.zalranix.takewith;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/** Positive button of EditTaskActivity's leave-with-changes dialog (kind 1): runs the action. */
public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final Object action;
    public final int kind;

    public ConfirmListener(Object action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((Function0) this.action).invoke();
    }
}
