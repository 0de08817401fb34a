package com.zalranix.takewith;

import java.util.LinkedHashMap;

public final class ProviderCache extends ViewModelBase {
    /**
     * Insertion-ordered, so iteration returns entries in the order they were added.
     */
    public final LinkedHashMap entries = new LinkedHashMap();
}
