/*
 * Continuation created when SuspendTarget.process suspends. On resumption it stores the result,
 * flags the label and re-enters process with itself so that process can continue from the recorded
 * label.
 */
package com.zalranix.takewith;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link SuspendTarget#process}; the sign bit of {@code label} marks a resumed call. */
public final class SuspendInvokeContinuation extends ContinuationImpl {
    public Object resultValue;
    public int label;

    public SuspendInvokeContinuation(SuspendTarget owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public Object savedArg;
    public SuspendTarget savedOwner;
    public Object savedState;
    public okio.Path savedCursor;
    public final SuspendTarget owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes only null and this object, so whatever process resumes with must come
        // from this object's fields.
        return this.owner.process(null, this);
    }
}
