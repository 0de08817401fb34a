/*
 * Holds a suspended FlowOperator.process call's state: operator and spilledValue keep values
 * across suspension, and label tracks the resume point. On resume, invokeSuspend stores the result
 * and calls process again with this continuation.
 */
package com.zalranix.takewith;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowOperatorContinuation extends ContinuationImpl {
    public FlowOperator operator;
    public Object result;
    public int label;
    public Object spilledValue;
    public final FlowOperator delegate;

    public FlowOperatorContinuation(FlowOperator delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE; // flag a resumed call
        return this.delegate.process(null, this);
    }
}
