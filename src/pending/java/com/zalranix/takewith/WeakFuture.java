/*
 * ListenableFuture that hands listeners, waiting, status and cancellation to a FutureDelegate
 * while holding its FutureOwner only through a weak reference, so the future does not keep the
 * owner alive. A successful cancel also clears the owner's task and executor and sets its result
 * reference to null, if the owner has not been collected.
 */
package com.zalranix.takewith;

import com.google.common.util.concurrent.ListenableFuture;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakFuture implements ListenableFuture {

    public final FutureDelegate delegate;
    public final WeakReference owner;

    public WeakFuture(FutureOwner owner) {
        // The delegate is given this future.
        this.delegate = new FutureDelegate(this);
        this.owner = new WeakReference(owner);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The owner is read before cancelling; if it has been collected, only the delegate is
        // cancelled.
        FutureOwner owner = (FutureOwner) this.owner.get();
        boolean cancel = delegate.cancel(mayInterruptIfRunning);
        // The owner is cleaned only when the delegate reports that this call cancelled it; a false
        // result leaves the owner untouched.
        if (cancel && owner != null) {
            owner.task = null;
            owner.executor = null;
            owner.result.set(null);
        }
        return cancel;
    }

    @Override
    public final Object get() throws InterruptedException {
        return delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }
}
