/*
 * Reacts to lifecycle events in one of five ways chosen by kind, with first and second holding
 * that kind's collaborators. Kind 0 forwards events to a callbacks object and then to an optional
 * extra listener, and kind 1 places a pager fragment once its fragment manager allows it. Kinds 2
 * and 3 each act once and then unregister, and kind 4 dispatches to handler lists looked up for
 * the marker's class. The typed constructors set kinds 0, 1 and 4, and the generic one leaves the
 * pairing of kind and arguments to the caller.
 */
package com.zalranix.takewith;

import androidx.lifecycle.Lifecycle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;

public final class LifecycleObserverWrapper implements LifecycleEventListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public LifecycleObserverWrapper(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onStateChanged(LifecycleOwnerLike source, Lifecycle.Event event) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0: {
                LifecycleCallbacks callbacks = (LifecycleCallbacks) first;
                switch (event) {
                    case ON_CREATE:
                        // ON_CREATE and ON_PAUSE call no callback method; getClass only makes a
                        // null callbacks object fail with NullPointerException.
                        callbacks.getClass();
                        break;
                    case ON_START:
                        callbacks.onStart(source);
                        break;
                    case ON_RESUME:
                        callbacks.onResume(source);
                        break;
                    case ON_PAUSE:
                        callbacks.getClass();
                        break;
                    case ON_STOP:
                        callbacks.onStop(source);
                        break;
                    case ON_DESTROY:
                        callbacks.onDestroy(source);
                        break;
                    case ON_ANY:
                        // ON_ANY is a value for matching all events, not a real event, so
                        // receiving it is treated as a caller error.
                        throw new IllegalArgumentException("ON_ANY must not been send by anybody");
                    default:
                        break;
                }
                // The extra listener runs after the callback method, and only when one was given.
                LifecycleEventListener eventObserver = (LifecycleEventListener) second;
                if (eventObserver != null) {
                    eventObserver.onStateChanged(source, event);
                }
                return;
            }
            case 1: {
                PagerViewHolder viewHolder = (PagerViewHolder) first;
                PagerFragmentAdapter adapter = (PagerFragmentAdapter) second;
                // While the fragment manager has saved its state, nothing happens and the observer
                // stays registered, so it tries again on the next event.
                if (!adapter.fragmentManager.isStateSaved()) {
                    // Removed before placing the fragment, so this path runs at most once per
                    // registration.
                    source.getLifecycle().removeObserver(this);
                    View itemView = (FrameLayout) viewHolder.itemView;
                    // A view that is not attached to a window is skipped, and since the observer
                    // was already removed, it is not retried.
                    if (itemView.isAttachedToWindow()) {
                        adapter.placeFragment(viewHolder);
                    }
                }
                return;
            }
            case 2:
                // On destroy, removes the pending delayed action from the handler so it cannot run
                // after the owner is gone, then stops listening.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ((Handler) first).removeCallbacks((DelayedAction) second);
                    source.getLifecycle().removeObserver(this);
                }
                return;
            case 3:
                // Unregisters from the state holder before performing the action, so only one
                // start event triggers it.
                if (event == Lifecycle.Event.ON_START) {
                    ((StateHolder2) first).removeObserver(this);
                    ((StartAction) second).perform();
                }
                return;
            default: {
                HashMap handlers = ((CallbackInfo) second).eventHandlers;
                // Handlers registered for this exact event run before those registered for ON_ANY,
                // and each gets first as its target object.
                CallbackInfo.invokeCallbacks((List) handlers.get(event), source, event, first);
                CallbackInfo.invokeCallbacks((List) handlers.get(Lifecycle.Event.ON_ANY), source, event, first);
                return;
            }
        }
    }

    public LifecycleObserverWrapper(LifecycleCallbacks defaultLifecycleObserver, LifecycleEventListener eventObserver) {
        this.kind = 0;
        first = defaultLifecycleObserver;
        second = eventObserver;
    }

    /**
     * The argument order differs from the fields: adapter goes into second and viewHolder into
     * first, matching the casts in kind 1.
     */
    public LifecycleObserverWrapper(PagerFragmentAdapter adapter, PagerViewHolder viewHolder) {
        this.kind = 1;
        second = adapter;
        first = viewHolder;
    }

    public LifecycleObserverWrapper(Marker marker) {
        this.kind = 4;
        this.first = marker;
        CallbackInfoCache cache = CallbackInfoCache.instance;
        Class markerClass = marker.getClass();
        // Looks up the handler info for the marker's class and, on a miss, asks the cache to build
        // it.
        CallbackInfo info = (CallbackInfo) cache.callbackMap.get(markerClass);
        this.second = info == null ? cache.createInfo(markerClass, null) : info;
    }
}
