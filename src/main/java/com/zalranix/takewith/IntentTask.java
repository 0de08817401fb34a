/*
 * Holds an Intent together with its own TaskCompletionSource, whose Task completes when that
 * source's result is set.
 */
package com.zalranix.takewith;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentTask {
    public final TaskCompletionSource completionSource = new TaskCompletionSource<>();
    public final Intent intent;

    public IntentTask(Intent intent) {
        this.intent = intent;
    }
}
