/*
 * A Disposable backed by an AtomicReference that works in one of two modes fixed by the
 * constructor used. Built with a value, it holds a Runnable that runs once on disposal. Built
 * empty, it leaves disposal and its disposed check to DisposableHelper.
 */
package com.zalranix.takewith;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableHolder extends AtomicReference
        implements Disposable {
    public final int kind;

    public DisposableHolder() {
        super();
        this.kind = 1;
    }

    @Override
    public void dispose() {
        switch (kind) {
            case 0:
                // getAndSet means that even with racing dispose calls, only the caller that swaps
                // out the non-null value runs the Runnable; the get check first skips the atomic
                // write when it is already disposed.
                if (get() != null) {
                    Object previous = getAndSet(null);
                    if (previous != null) {
                        ((Runnable) previous).run();
                    }
                }
                break;
            default:
                DisposableHelper.dispose(this);
                break;
        }
    }

    @Override
    public boolean isDisposed() {
        switch (kind) {
            case 0:
                // In Runnable mode, a cleared reference is what marks the holder disposed.
                return get() == null;
            default:
                return get() == DisposableHelper.DISPOSED;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return "RunnableDisposable(disposed=" + (get() == null) + ", " + get() + ")";
            default:
                return super.toString();
        }
    }

    /**
     * Selects Runnable mode; the value is cast to Runnable only on dispose, so any other type
     * fails there and not here.
     */
    public DisposableHolder(Object value) {
        super(value);
        this.kind = 0;
    }
}
