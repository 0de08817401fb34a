/*
 * Saves and restores bundles for a lazily created handles provider. restoreState merges the state
 * consumed from the registry into restoredState once, then initializes the provider. saveState
 * returns the stored state plus each handle's non-empty saved bundle under its key, and clears
 * restored so that the next restoreState runs again.
 */
package com.zalranix.takewith;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class SavedStateProvider implements StateSaver {
    public final StateRegistry savedStateRegistry;

    public boolean restored;

    public Bundle restoredState;

    public final Lazy handlesProvider;

    public SavedStateProvider(StateRegistry savedStateRegistry, ViewModelStoreHolder viewModelStoreOwner) {
        super();
        Intrinsics.checkParameterNotNull(savedStateRegistry, "savedStateRegistry");
        this.savedStateRegistry = savedStateRegistry;

        handlesProvider = LazyKt.lazy(new NoArgAction(viewModelStoreOwner, 17));
    }

    @Override
    public final Bundle saveState() {
        Bundle result = new Bundle();
        Bundle previous = restoredState;
        if (previous != null) {
            result.putAll(previous);
        }

        Set entries = (Set) ((ProviderCache) handlesProvider.getValue()).entries.entrySet();
        Iterator iter = entries.iterator();

        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();

            String key = (String) entry.getKey();
            Bundle savedState = (Bundle) ((StateHandle) entry.getValue()).savedStateProvider.saveState();

            // Handles whose state equals Bundle.EMPTY are left out; when a key is already in the
            // restored state, a non-empty save replaces it.
            if (!Intrinsics.areEqual(savedState, Bundle.EMPTY)) {
                result.putBundle(key, savedState);
            }
        }

        restored = false;
        return result;
    }

    public final void restoreState() {
        if (restored) {
            return;
        }

        // Consuming under this key takes the state out of the registry, and its entries overwrite
        // any same-keyed entries already held.
        Bundle consumed = savedStateRegistry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
        Bundle merged = new Bundle();

        if (restoredState != null) {
            merged.putAll(restoredState);
        }

        if (consumed != null) {
            merged.putAll(consumed);
        }

        restoredState = merged;
        restored = true;
        // Reading the value initializes the handles provider.
        ProviderCache value = (ProviderCache) handlesProvider.getValue();
    }
}
