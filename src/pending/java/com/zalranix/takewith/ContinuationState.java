/*
 * Keeps the suspended state of DateUtils.awaitResult. On resume it stores the value, sets the top
 * bit of label and calls awaitResult again, passing itself.
 */
package com.zalranix.takewith;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationState extends ContinuationImpl {
    public StateHolder stateHolder;
    public ResponseHolder flow;
    public Object result;
    public int label;

    public ContinuationState(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DateUtils.awaitResult(null, this);
    }
}
