/*
 * Coroutine job tied to a channel buffer, which receives the job's outcome. Normal completion
 * closes the channel with a null cause, and cancellation closes or cancels it with the
 * cancellation exception. Receiving, iteration, state and resume calls are passed straight to the
 * buffer. registerHandler places a single close handler in the buffer's atomic slot, or runs it at
 * once if the channel has already closed.
 */
package com.zalranix.takewith;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.JobCancellationException;
import kotlin.coroutines.Continuation;

public final class CompletionJob extends CoroutineBase implements Scope, ChannelAccess {
   /**
    * Buffer that takes the job's outcome; the receive-side methods below work on it directly.
    */
   public final ChannelBuffer deferred;

   public CompletionJob(ContextElement parentContext, ChannelBuffer deferred) {
      super(parentContext, true);
      this.deferred = deferred;
   }

   @Override
   public final void onCancelled(Throwable cause, boolean handled) {
      // When closeOrCancel returns false and the base class has not handled the cause, the
      // exception goes to the context's coroutine exception handler so it is still reported.
      if (!deferred.closeOrCancel(cause, false) && !handled) {
         AsyncSupport.handleCoroutineException(this.context, cause);
      }
   }

   @Override
   public final void handleResult(Object result) {
      deferred.close(null);
   }

   public final void registerHandler(Function1 handler) {
      ChannelBuffer channel = this.deferred;
      AtomicReferenceFieldUpdater updater = ChannelBuffer.closeHandlerUpdater;
      // First tries to claim an empty slot; the loop repeats only while the slot still reads null,
      // so a lost race with another writer moves on to the checks below.
      do {
         if (updater.compareAndSet(channel, null, handler)) {
            return;
         }
      } while (updater.get(channel) == null);

      Object state;
      // The slot is taken. If it holds the closed marker, the CAS to the invoked marker lets
      // exactly one caller run its handler with the close cause; otherwise the loop ends with the
      // state it read.
      while (true) {
         state = updater.get(channel);
         DisposableHandle2 closed = ChannelSymbols.CLOSE_HANDLER_CLOSED;
         if (state != closed) {
            break;
         }

         DisposableHandle2 invoked = ChannelSymbols.CLOSE_HANDLER_INVOKED;
         do {
            // The channel is already closed, so the handler runs right away
            if (updater.compareAndSet(channel, closed, invoked)) {
               handler.invoke(channel.getCloseCause());
               return;
            }
         } while (updater.get(channel) == closed);
      }

      // Any other content means a handler was already set; the message tells apart one that
      // already ran from one still waiting.
      if (state == ChannelSymbols.CLOSE_HANDLER_INVOKED) {
         throw new IllegalStateException("Another handler was already registered and successfully invoked");
      }

      throw new IllegalStateException(("Another handler is already registered: " + state).toString());
   }

   @Override
   public final Object process(Continuation select, Object param) {
      // Select processing, receiving, state, resume and iteration all go to the buffer, so the job
      // holds no elements itself.
      return deferred.process(select, param);
   }

   @Override
   public final void cancel(CancellationException cause) {
      // Repeated cancel calls on an already cancelled job do nothing.
      if (this.isCancelled()) {
         return;
      }

      // A null cause is replaced by a JobCancellationException that carries this job's
      // cancellation message and the job itself.
      this.cancelInternal(cause == null ? new JobCancellationException(this.cancellationMessage(), null, this) : cause);
   }

   @Override
   public final Object awaitResult(ReceiveContinuation continuation) {
      return ChannelBuffer.receiveSuspend(this.deferred, continuation);
   }

   @Override
   public final Object getState() {
      return this.deferred.getState();
   }

   @Override
   public final Object tryResume(Object result) {
      return this.deferred.tryResume(result);
   }

   @Override
   public final BufferIterator iterator() {
      return new BufferIterator(this.deferred);
   }

   @Override
   public final void cancelInternal(CancellationException cause) {
      // The buffer is cancelled first with the converted exception, then the coroutine itself, so
      // receivers see the same exception as the job.
      CancellationException exception = JobUtils.toCancellationException(this, cause);
      this.deferred.closeOrCancel(exception, true);
      this.cancelCoroutine(exception);
   }
}
