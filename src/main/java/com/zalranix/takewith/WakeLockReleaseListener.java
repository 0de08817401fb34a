/*
 * Completion listener for a Play services Task. It releases the wake lock for its intent whether
 * the task succeeded, failed or was cancelled, because onComplete runs in all three cases.
 */
package com.zalranix.takewith;

import android.content.Intent;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Releases the wake lock of an intent once it is delivered. */
public final class WakeLockReleaseListener implements OnCompleteListener {
    public final Intent intent;
    public final int kind;

    public WakeLockReleaseListener(Intent intent, int kind) {
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        WakeLockHolder.completeWakefulIntent(intent);
    }
}
