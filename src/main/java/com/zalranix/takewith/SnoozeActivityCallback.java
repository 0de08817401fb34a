/*
 * Function0 whose kind picks what it does. Kind 5 sets activity_snooze as the content view and
 * returns its binding; any other kind makes the activity cancel the reminder and finish, then
 * returns Unit.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.SnoozeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** SnoozeActivity lambdas: 3 the snoozed or rescheduled task is saved, 5 the lazy binding. */
public final class SnoozeActivityCallback implements Function0 {
    public final SnoozeActivity activity;
    public final int kind;

    public SnoozeActivityCallback(SnoozeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Every kind except 5, including the 3 that SnoozeBindingImpl passes, takes the cleanup
        // path below.
        if (this.kind == 5) {
            return (SnoozeBinding) BindingInflater.setContentView(this.activity, R.layout.activity_snooze);
        }
        // The reminder is handled: its notification goes and the screen closes with RESULT_OK.
        this.activity.cancelReminderAndFinish();
        return Unit.INSTANCE;
    }
}
