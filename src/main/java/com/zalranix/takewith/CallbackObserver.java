/*
 * One observer type serves Single, Maybe and Completable sources and also serves as the Disposable
 * that callers keep. It stores the upstream Disposable in itself, so dispose and isDisposed act on
 * what onSubscribe set. Each terminal event first marks the observer disposed and then calls its
 * handler. A handler that throws never propagates to the source; its error goes to RxJavaPlugins
 * instead.
 */
package com.zalranix.takewith;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer that is its own Disposable: (kind, onSuccess, onError) takes a Single's or Maybe's value,
 * (onComplete) runs an Action when a Completable ends, errors going to the hooks.
 */
public final class CallbackObserver extends AtomicReference<Disposable> implements SingleObserver, MaybeObserver, CompletableObserver, Disposable {
    public final Consumer onSuccess;
    public final Consumer onError;
    public final Action onComplete;

    public CallbackObserver(int kind, Consumer onSuccess, Consumer onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onComplete = Functions.EMPTY_ACTION;
    }

    public CallbackObserver(Action onComplete) {
        this.onSuccess = null;
        this.onError = null;
        this.onComplete = onComplete;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce rejects a second upstream: the newcomer is disposed and the violation is
        // reported.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(Object value) {
        // Marked disposed before the handler runs, so isDisposed is already true inside the
        // handler.
        lazySet(DisposableHelper.DISPOSED);
        try {
            onSuccess.accept(value);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onComplete.run();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        // The Action constructor leaves onError null, so a Completable's error goes straight to
        // the global hook.
        if (onError == null) {
            RxJavaPlugins.onError(e);
            return;
        }
        try {
            onError.accept(e);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // Both the original error and the handler's own failure are kept together in one
            // CompositeException.
            RxJavaPlugins.onError(new CompositeException(e, ex));
        }
    }

    @Override
    public void dispose() {
        // Also disposes the stored upstream; after this, isDisposed returns true.
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
