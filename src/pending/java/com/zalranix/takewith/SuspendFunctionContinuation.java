/*
 * A continuation that stores the resumed value, sets the top bit of state, and then calls
 * CoroutineOwner.runSuspend again with itself.
 */
package com.zalranix.takewith;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendFunctionContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CoroutineOwner owner;

    public SuspendFunctionContinuation(CoroutineOwner coroutineOwner, Continuation continuation) {
        super(continuation);
        this.owner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object runSuspend = CoroutineOwner.runSuspend(this.owner, this);
        // COROUTINE_SUSPENDED passes through so the caller keeps waiting; any other result is
        // wrapped in WrappedValue.
        return runSuspend == CoroutineSingletons.COROUTINE_SUSPENDED ? runSuspend : new WrappedValue(runSuspend);
    }
}
