/*
 * Adapts callbacks to two observer contracts, and the constructor fixes which one an instance
 * honors. The two-consumer form wraps an RxJava LambdaSubscriber and forwards every Flowable
 * signal and disposal to it. The callback-and-kind form forwards LiveData values to a Kotlin
 * Function1.
 */
package com.zalranix.takewith;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import kotlin.jvm.functions.Function1;
import org.reactivestreams.Subscription;

/**
 * (onNext, onError) subscribes to a stream with the two consumers and is its own Disposable;
 * (callback, kind) is a LiveData Observer handing each value to the callback.
 */
public final class ObserverWrapper implements FlowableSubscriber, Disposable, androidx.lifecycle.Observer {
    public final Object callback;
    public final int kind;
    public final LambdaSubscriber subscriber;

    public ObserverWrapper(Consumer onNext, Consumer onError) {
        this.callback = onNext;
        // Kind -1 marks the stream form, whose callback holds the onNext Consumer, so onChanged
        // must not be called on it.
        this.kind = -1;
        // Completion runs an empty action, and RequestMax requests an unbounded number of items on
        // subscribe.
        this.subscriber = new LambdaSubscriber(onNext, onError, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
    }

    public ObserverWrapper(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
        // Without a subscriber, the Flowable and Disposable methods need the two-consumer
        // constructor.
        this.subscriber = null;
    }

    @Override
    public void onChanged(Object value) {
        ((Function1) callback).invoke(value);
    }

    @Override
    public void onSubscribe(Subscription s) {
        subscriber.onSubscribe(s);
    }

    @Override
    public void onNext(Object t) {
        subscriber.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        subscriber.onError(t);
    }

    @Override
    public void onComplete() {
        subscriber.onComplete();
    }

    @Override
    public void dispose() {
        subscriber.dispose();
    }

    @Override
    public boolean isDisposed() {
        return subscriber.isDisposed();
    }
}
