/*
 * Callback contract with hooks for subscribing, failing and receiving one success value.
 */
package com.zalranix.takewith;

import io.reactivex.disposables.Disposable;

public interface Observer {

    void onSubscribe(Disposable disposableHandle);

    void onError(Throwable th);

    void onSuccess(Object obj);
}
