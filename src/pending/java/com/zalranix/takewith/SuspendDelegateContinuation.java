/*
 * Holds a suspended SuspendDelegate.run call's state: spilledTarget keeps its target across
 * suspension, and label tracks the resume point. On resume, invokeSuspend stores the result and
 * calls run again with this continuation.
 */
package com.zalranix.takewith;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendDelegateContinuation extends ContinuationImpl {
    public SuspendTarget spilledTarget;
    public Object result;
    public int label;
    public final SuspendDelegate delegate;

    public SuspendDelegateContinuation(SuspendDelegate delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE; // flag a resumed call
        return this.delegate.run(null, this);
    }
}
