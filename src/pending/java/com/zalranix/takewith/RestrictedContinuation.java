/*
 * A continuation base that rejects, with IllegalArgumentException, any completion whose context is
 * not EmptyContext.INSTANCE, accepts a null completion, and always reports that empty context as
 * its own.
 */
package com.zalranix.takewith;

import kotlin.coroutines.Continuation;

public abstract class RestrictedContinuation extends BaseContinuation {
    public RestrictedContinuation(Continuation completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final MainDispatcherHolder getContext() {
        return EmptyContext.INSTANCE;
    }
}
