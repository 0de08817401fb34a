/*
 * Static helpers over the platform back-invocation API that all delegate to BackCompatApi.
 * registerCallback wraps a BackCallbackListener in a BackInvokedListener and registers it with the
 * dispatcher taken from the given object; the returned wrapper is what unregisterCallback expects
 * as its second argument.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokeCompat {
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return BackCompatApi.fromActivity(activity);
    }

    public static OnBackInvokedCallback registerCallback(Object obj, final BackCallbackListener callback) {
        // A null listener fails here, before anything is registered.
        Objects.requireNonNull(callback);
        BackInvokedListener backInvokedListener = new BackInvokedListener(callback, 0);
        BackCompatApi.register(BackCompatApi.getDispatcher(obj), backInvokedListener);
        return backInvokedListener;
    }

    public static void unregisterCallback(Object obj, Object obj2) {
        OnBackInvokedCallback invokeCallback = BackCompatApi.toCallback(obj2);
        BackCompatApi.unregister(BackCompatApi.getDispatcher(obj), invokeCallback);
    }

}
