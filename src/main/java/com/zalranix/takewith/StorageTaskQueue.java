/*
 * Holds one outcome and its listeners. Before fire, listeners are queued; fire stores the value
 * and tells the queued ones; listeners added later are told at once with the stored value. An
 * Exception reaches only OnFailureListener instances, and any other value, null included, reaches
 * only OnSuccessListener ones. The activity and executor arguments are ignored, so listeners run
 * on the thread that fires or adds.
 */
package com.zalranix.takewith;

import android.app.Activity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import java.util.ArrayList;
import java.util.concurrent.Executor;

/** Listeners of one outcome of a storage task; a listener added after the outcome is told at once. */
public final class StorageTaskQueue {
    private final ArrayList listeners = new ArrayList();
    private boolean fired;
    private Object result;

    public synchronized void addListener(Activity activity, Executor executor, Object listener) {
        if (fired) {
            notify(listener, result);
        } else {
            listeners.add(listener);
        }
    }

    public void fire(Object value) {
        ArrayList pending;
        synchronized (this) {
            fired = true;
            result = value;
            // The listeners are copied and cleared under the lock, then notified outside it. This
            // keeps listener code from running while the lock is held and tells each queued
            // listener exactly once.
            pending = new ArrayList(listeners);
            listeners.clear();
        }
        for (Object listener : pending) {
            notify(listener, value);
        }
    }

    private static void notify(Object listener, Object value) {
        if (value instanceof Exception && listener instanceof OnFailureListener) {
            ((OnFailureListener) listener).onFailure((Exception) value);
        } else if (!(value instanceof Exception) && listener instanceof OnSuccessListener) {
            ((OnSuccessListener) listener).onSuccess(value);
        }
    }
}
