package com.zalranix.takewith;

/**
 * Callback with one method for the subscription handle, one for failure and one for a single
 * result.
 */
public interface Observer {

    void onSubscribe(DisposableHandle disposableHandle);

    void onError(Throwable th);

    void onSuccess(Object obj);
}
