/*
 * Holds loader entries for its owner and tears all of them down when the ViewModel is cleared.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

public class ListenerRegistryViewModel extends ViewModel {
    public static final ViewModelFactory factory = new ViewModelFactory(1);
    public final IndexedList listeners = new IndexedList();
    public boolean cleared = false;

    /**
     * For each entry, cancels and abandons its loader, detaches the observer, unregisters the
     * entry as the loader's listener and resets the loader flags to a reset, stopped state; it
     * then nulls every slot and sets size to zero.
     */
    @Override
    public final void onCleared() {
        IndexedList entries = this.listeners;
        int size = entries.size;
        for (int index = 0; index < size; index++) {
            LoaderEntry entry = (LoaderEntry) entries.values[index];
            BackgroundLoader loader = entry.loader;
            loader.cancelLoad();
            loader.abandoned = true;
            LoaderResultObserver observer = entry.observer;
            if (observer != null) {
                entry.removeObserver(observer);
            }
            // The loader must still point at this exact entry; a missing or different listener
            // throws, which stops the teardown partway.
            LoaderEntry registered = loader.listener;
            if (registered == null) {
                throw new IllegalStateException("No listener register");
            }
            if (registered != entry) {
                throw new IllegalArgumentException("Attempting to unregister the wrong listener");
            }
            loader.listener = null;
            if (observer != null) {
                boolean delivered = observer.deliveredData;
            }
            loader.reset = true;
            loader.started = false;
            loader.abandoned = false;
            loader.contentChanged = false;
        }
        // Slots are nulled, not just cut off by size, so the cleared entries can be garbage
        // collected.
        int count = entries.size;
        Object[] values = entries.values;
        for (int index = 0; index < count; index++) {
            values[index] = null;
        }
        entries.size = 0;
    }
}
