/*
 * Lets a Resource result drive two callbacks; accept makes it usable as an RxJava Consumer and
 * simply delegates to invoke.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Result of a request as a Resource (kind 5): success runs onSuccess, anything else hands the
 * message to onError.
 */
public final class ResultHandler implements Consumer {
    public final int kind;
    public final Function0 onSuccess;
    public final Function1 onError;

    public ResultHandler(int kind, Function0 onSuccess, Function1 onError) {
        this.kind = kind;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public final void accept(Object result) {
        invoke(result);
    }

    public final void invoke(Object result) {
        Resource resource = (Resource) result;
        // Only SUCCESS counts: ERROR and LOADING both reach onError with getMessageOrEmpty's
        // value, and a non-Resource input fails the cast.
        if (resource.getStatus() == ResultStatus.SUCCESS) {
            this.onSuccess.invoke();
        } else {
            this.onError.invoke(resource.getMessageOrEmpty());
        }
    }
}
