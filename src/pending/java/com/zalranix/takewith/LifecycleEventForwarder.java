/*
 * Keeps one MenuProvider registered with a BackCallbackDispatcher only while a lifecycle is at or
 * above a stored LifecycleState. Each onStateChanged call compares the incoming event with the up
 * and down events that match that state, adds or removes the provider from the dispatcher's shared
 * callback list, and then runs the dispatcher's fallbackAction.
 */
package com.zalranix.takewith;

import androidx.lifecycle.Lifecycle;
import androidx.core.view.MenuProvider;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleEventForwarder implements SessionListener {
    public final BackCallbackDispatcher dispatcher;
    public final LifecycleState event;
    public final MenuProvider observer;

    public LifecycleEventForwarder(BackCallbackDispatcher onBackPressedCallback, LifecycleState event, MenuProvider onBackPressedHandler) {
        this.dispatcher = onBackPressedCallback;
        this.event = event;
        this.observer = onBackPressedHandler;
    }

    @Override
    public final void onStateChanged(LifecycleOwnerLike source, Lifecycle.Event event) {
        BackCallbackDispatcher onBackPressedDispatcher = this.dispatcher;
        onBackPressedDispatcher.getClass();
        Runnable runnable = onBackPressedDispatcher.fallbackAction;
        CopyOnWriteArrayList<MenuProvider> copyOnWriteArrayList = onBackPressedDispatcher.callbacks;
        Lifecycle.Event.Companion.getClass();
        LifecycleState lifecycleState = this.event;
        Lifecycle.Event activeEvent = null;
        // Ordinals 2, 3 and 4 map to ON_CREATE, ON_START and ON_RESUME; for example, a state with
        // ordinal 3 enables the provider on ON_START. Any other ordinal leaves activeEvent null.
        int stateOrdinal = lifecycleState.ordinal();
        if (stateOrdinal == 2) {
            activeEvent = Lifecycle.Event.ON_CREATE;
        } else if (stateOrdinal == 3) {
            activeEvent = Lifecycle.Event.ON_START;
        } else if (stateOrdinal == 4) {
            activeEvent = Lifecycle.Event.ON_RESUME;
        }
        MenuProvider enabledCallback = this.observer;
        if (event == activeEvent) {
            copyOnWriteArrayList.add(enabledCallback);
            // fallbackAction runs after each add or remove so it sees the current list.
            runnable.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // ON_DESTROY is checked before the down events, so it always goes through
            // removeCallback, and this method runs no fallbackAction itself.
            onBackPressedDispatcher.removeCallback(enabledCallback);
        } else {
            // The down event mirrors the up event, so ordinal 3 removes the provider on ON_STOP.
            int downOrdinal = lifecycleState.ordinal();
            if (downOrdinal == 2) {
                activeEvent = Lifecycle.Event.ON_DESTROY;
            } else if (downOrdinal == 3) {
                activeEvent = Lifecycle.Event.ON_STOP;
            } else if (downOrdinal == 4) {
                activeEvent = Lifecycle.Event.ON_PAUSE;
            }
            if (event == activeEvent) {
                copyOnWriteArrayList.remove(enabledCallback);
                runnable.run();
            }
        }
    }
}
