/*
 * Four-part callback. Receiving the disposable first lets an observer cancel before any item or
 * end arrives.
 */
package com.zalranix.takewith;

import io.reactivex.disposables.Disposable;

/** Receives a stream: its disposable first, then each item, then its end or failure. */
public interface StreamObserver {
    void forwardResult(Disposable disposable);

    void onSuccess(Object value);

    void onError(Throwable error);

    void onComplete();
}
