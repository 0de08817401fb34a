package com.zalranix.takewith;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation holding the suspended state of {@link SuspendResolver#resolve}.
 */
public final class ContinuationState2 extends ContinuationImpl {
    /**
     * State machine label.
     */
    public int labelState;

    /**
     * Result passed in when the coroutine resumes.
     */
    public Object result;

    public CoroutineScope stateMachine;

    /**
     * Values saved while the coroutine is suspended.
     */
    public Object savedFirst;

    public Object savedSecond;

    public Object savedThird;

    public ResponseHolder collector;

    public final SuspendResolver owner;

    public ContinuationState2(SuspendResolver owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks this call as a resume, while the lower bits still hold the label to
        // continue from.
        labelState |= 1 << 31;
        // The continuation carries the saved state, so no fresh arguments are passed.
        return owner.resolve(null, this);
    }
}
