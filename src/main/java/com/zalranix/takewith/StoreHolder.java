package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class StoreHolder {
    public final LinkedHashMap viewModels = new LinkedHashMap();

    /**
     * Each view model is cleared before the map is emptied, so none is dropped without being
     * cleared.
     */
    public final void clear() {
        final LinkedHashMap viewModels = this.viewModels;
        final Iterator<ViewModel> iterator = viewModels.values().iterator();
        while (iterator.hasNext()) {
            // ViewModel's own clear is not public; a store that holds the model clears it.
            final ViewModelStore store = new ViewModelStore();
            store.put("", iterator.next());
            store.clear();
        }
        this.viewModels.clear();
    }
}
