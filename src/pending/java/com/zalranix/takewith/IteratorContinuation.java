/*
 * Holds the suspended state of SuspendCalls.iterate: the iterator and value kept across a
 * suspension, the last result, and the label. invokeSuspend stores the result and re-enters
 * iterate with this continuation.
 */
package com.zalranix.takewith;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.io.Serializable;
import java.util.Iterator;
import kotlin.coroutines.Continuation;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Serializable serializable;
    public Object result;
    public int label;

    public IteratorContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.iterate(null, null, this);
    }
}
