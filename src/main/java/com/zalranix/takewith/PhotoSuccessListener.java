/*
 * Forwards the result untyped to the Kotlin callback regardless of kind. The callback must cast it
 * to the type it expects, and its return value is discarded.
 */
package com.zalranix.takewith;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/** Kind 0: hands the result of a successful place photo fetch to the callback. */
public final class PhotoSuccessListener implements OnSuccessListener {
    public final Function1 callback;
    public final int kind;

    public PhotoSuccessListener(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        callback.invoke(result);
    }
}
