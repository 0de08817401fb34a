/*
 * Delivers at most one error to its observer. Its own atomic reference serves as the
 * delivered-or-disposed mark, and whatever it held before is disposed once the observer has been
 * told.
 */
package com.zalranix.takewith;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Emitter of a single result to one observer. The reference holds the resource to release; once
 * it is DISPOSED nothing more reaches the observer.
 */
public final class SingleEmitterImpl extends AtomicReference {
    public final Observer downstream;

    public SingleEmitterImpl(Observer downstream) {
        this.downstream = downstream;
    }

    /**
     * Passes the error on unless a result or error was already delivered; a late error goes to
     * RxJavaPlugins instead.
     */
    public void signalError(Throwable error) {
        if (error == null) {
            // A null error is replaced by a NullPointerException, so the observer never receives
            // null.
            error = new NullPointerException("onError called with null.");
        }
        if (get() != DisposableHelper.DISPOSED) {
            // getAndSet makes the switch atomic. Of two racing calls, only one sees a value other
            // than DISPOSED and reaches the observer; the other goes to RxJavaPlugins.
            Disposable previous = (Disposable) getAndSet(DisposableHelper.DISPOSED);
            if (previous != DisposableHelper.DISPOSED) {
                try {
                    downstream.onError(error);
                } finally {
                    // Runs in finally, so the earlier resource is released even if onError throws.
                    if (previous != null) {
                        previous.dispose();
                    }
                }
                return;
            }
        }
        RxJavaPlugins.onError(error);
    }
}
