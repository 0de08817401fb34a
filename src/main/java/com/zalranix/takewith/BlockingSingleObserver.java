/*
 * Bridges Completable, Single and Maybe results to a CountDownLatch. Each terminal callback stores
 * its value or error, if there is one, and then counts down. Waiters released at zero can
 * therefore read the stored field, because a write made before countDown is visible after await
 * returns.
 */
package com.zalranix.takewith;

import java.util.concurrent.CountDownLatch;
import io.reactivex.disposables.Disposable;

public final class BlockingSingleObserver extends CountDownLatch
		implements io.reactivex.CompletableObserver, io.reactivex.SingleObserver, io.reactivex.MaybeObserver {
	public Object value;
	public Throwable error;
	public Disposable upstream;
	public volatile boolean disposed;

	@Override
	public void onSuccess(Object t) {
		this.value = t;
		countDown();
	}

	@Override
	public void onError(Throwable e) {
		this.error = e;
		countDown();
	}

	@Override
	public void onComplete() {
		countDown();
	}

	@Override
	public void onSubscribe(Disposable upstream) {
		this.upstream = upstream;
		// If disposed was set before the subscription arrived, onSubscribe cancels the upstream
		// immediately.
		if (disposed) {
			upstream.dispose();
		}
	}

	public BlockingSingleObserver(int count) {
        super(count);
    }
}
