/*
 * Passes every failure exception to emitter.onError regardless of kind, so subscribers of the
 * Single receive that exception as their error.
 */
package com.zalranix.takewith;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.SingleEmitter;

/** Kind 0: a failed place photo fetch ends the waiting emitter with the error. */
public final class PhotoFailureListener implements OnFailureListener {
    public final SingleEmitter emitter;
    public final int kind;

    public PhotoFailureListener(SingleEmitter emitter, int kind) {
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception exception) {
        emitter.onError(exception);
    }
}
