/*
 * Adapts a Kotlin Function1 to a Play services task OnSuccessListener. The task's result is passed
 * through unchanged, and callback must be a Function1.
 */
package com.zalranix.takewith;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;

/** Success listener that hands a task's result to a callback. */
public final class CallbackWrapper implements OnSuccessListener {
    public final Object callback;
    public final int kind;

    public CallbackWrapper(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        ((Function1) callback).invoke(result);
    }
}
