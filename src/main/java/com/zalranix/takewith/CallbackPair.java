/*
 * Splits a request result into two Kotlin callbacks. onSuccess must be a Function0, and onError
 * must be a Function1 that takes the message string.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Takes a request's Resource: success runs onSuccess, any other status hands its message to onError. */
public final class CallbackPair implements Consumer {
    public final int kind;
    public final Object onSuccess;
    public final Object onError;

    public CallbackPair(int kind, Object onSuccess, Object onError) {
        this.kind = kind;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void accept(Object value) {
        Resource result = (Resource) value;
        // Any status other than SUCCESS takes the error branch, so onError must cope with every
        // non-success state.
        if (result.getStatus() == ResultStatus.SUCCESS) {
            ((Function0) onSuccess).invoke();
        } else {
            ((Function1) onError).invoke(result.getMessageOrEmpty());
        }
    }
}
