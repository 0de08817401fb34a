/*
 * Task failure listener that only logs; the stored kind is never read.
 */
package com.zalranix.takewith;

import com.google.android.gms.tasks.OnFailureListener;

/** kind 2: a file download that failed; the failure is logged. */
public final class FailureCallback implements OnFailureListener {
    public final int kind;

    public FailureCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        // The exception goes to Logger together with one fixed message.
        Logger.logError(e, "File loading failed");
    }
}
