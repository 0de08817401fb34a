/*
 * Tasks posted by MainActivity, chosen by kind: kind 1 clears backPressedOnce, and every other
 * kind shows a one-button dialog asking the user to set the correct date.
 */
package com.zalranix.takewith;

import androidx.appcompat.app.AlertDialog;

import com.zalranix.takewith.ui.activity.MainActivity;

/** MainActivity runnables: 0 the device date or time is wrong, 1 the back-press window ended. */
public final class MainActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainActivityRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            this.activity.backPressedOnce = false;
            // The early return keeps the back-press reset from showing the dialog.
            return;
        }
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(this.activity)
                .setMessage(R.string.please_select_correct_date)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
