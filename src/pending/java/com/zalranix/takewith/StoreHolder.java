package com.zalranix.takewith;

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
        final Iterator<ViewModelBase> iterator = viewModels.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().clear$lifecycle_viewmodel_release();
        }
        this.viewModels.clear();
    }
}
