/*
 * Continuation frame for the suspending execute of SuspendingOperation. When resumed, it stores
 * the result and sets the sign bit of label. It then calls execute again with itself, so execute
 * can see that this is a resumption.
 */
package com.zalranix.takewith;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation3 extends ContinuationImpl {
   public Object result;
   public int label;
   public final SuspendingOperation owner;

   public SuspendContinuation3(SuspendingOperation owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
