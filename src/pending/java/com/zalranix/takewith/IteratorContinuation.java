package com.zalranix.takewith;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Resume state for a suspending iteration over an iterator; label records the step to continue
 * from.
 */
public final class IteratorContinuation extends CoroutineContinuation {
    public Iterator iterator;
    public Serializable serializable;
    public Object result;
    public int label;

    public IteratorContinuation(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        // Re-enters iterate with this continuation, which picks up the stored iterator and label.
        return SuspendCalls.iterate(null, null, this);
    }
}
