/*
 * Carries the state of a suspended LockedCounter.withLock call: the lock, a spilled local, the
 * resume result and a label. On resume, invokeSuspend records the result, flags the label and
 * calls withLock again with this continuation.
 */
package com.zalranix.takewith;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {
    public CoroutineLock lock;
    public Object spilled;
    public Object result;
    public int label;
    public final LockedCounter counter;

    public SuspendContinuation2(LockedCounter lockedCounter, Continuation continuation) {
        super(continuation);
        this.counter = lockedCounter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sets the high bit of the label to mark this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.counter.withLock(null, this);
    }
}
