/*
 * Pairs a listener with the executor that runs its calls and with a key built from it at
 * construction. The Looper constructor wraps the looper in a HandlerExecutor, so calls run on that
 * looper's thread.
 */
package com.zalranix.takewith;

import android.os.Looper;
import com.google.android.gms.common.util.concurrent.HandlerExecutor;
import java.util.concurrent.Executor;

/** Holds a listener with the executor its calls run on (ListenerHolder); also the callback of a prompt. */
public final class CallbackHolder {
    public final Executor executor;
    /**
     * Volatile so that a clear on one thread is seen by work running on the executor; the key
     * still names the listener after clearing.
     */
    public volatile Object callback;
    public final CallbackKey key;

    public CallbackHolder(Looper looper, Object listener, String listenerType) {
        this(listener, listenerType, new HandlerExecutor(looper));
    }

    public CallbackHolder(Object listener, String listenerType, Executor executor) {
        this.executor = executor;
        this.callback = listener;
        this.key = new CallbackKey(listener, listenerType);
    }

    public void clear() {
        callback = null;
    }
}
