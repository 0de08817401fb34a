/*
 * Defers all work to subscribe time: each subscription builds a fresh Completable from source, so
 * the work runs once per subscriber.
 */
package com.zalranix.takewith;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;

import java.util.concurrent.Callable;

/**
 * Completable from work: kind 0 runs an Action or a Callable when subscribed, kind 1 completes
 * when the given observable source ends (its items ignored).
 */
public final class ResultAdapter extends Completable {
    public final Object source;
    public final int kind;

    public ResultAdapter(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        switch (kind) {
            case 0:
                (source instanceof Action ? Completable.fromAction((Action) source) : Completable.fromCallable((Callable) source)).subscribe(observer);
                break;
            default:
                // Every kind other than 0 lands here.
                Completable.fromObservable((ObservableSource) source).subscribe(observer);
                break;
        }
    }
}
