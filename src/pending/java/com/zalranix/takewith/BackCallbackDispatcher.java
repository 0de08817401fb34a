/*
 * Keeps menu providers, each with any lifecycle observer registered for it, and runs the
 * invalidate callback whenever a provider is removed.
 */
package com.zalranix.takewith;

import androidx.core.view.MenuProvider;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackCallbackDispatcher {
    public final Runnable invalidateCallback;
    public final CopyOnWriteArrayList menuProviders;
    public final HashMap lifecycleContainers;

    public BackCallbackDispatcher(Runnable runnable) {
        this.invalidateCallback = runnable;
        this.menuProviders = new CopyOnWriteArrayList();
        this.lifecycleContainers = new HashMap();
    }

    public final void removeMenuProvider(MenuProvider menuProvider) {
        this.menuProviders.remove(menuProvider);
        // Removal also detaches the provider's lifecycle observer and clears it from the
        // container; the callback runs even when the provider was never registered.
        LifecycleContainer container = (LifecycleContainer) this.lifecycleContainers.remove(menuProvider);
        if (container != null) {
            container.lifecycle.removeObserver(container.observer);
            container.observer = null;
        }
        this.invalidateCallback.run();
    }
}
