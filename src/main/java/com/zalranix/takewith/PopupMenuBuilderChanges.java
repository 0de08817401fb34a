/*
 * Batch of updates kept in a LinkedHashSet.
 */
package com.zalranix.takewith;

import java.util.LinkedHashSet;
import java.util.List;

/** Ordered batch of SortOrder updates that CalendarsAdapter.applyChanges carries out. */
public final class PopupMenuBuilderChanges {
    public final LinkedHashSet entries;

    public PopupMenuBuilderChanges(List updates) {
        // Duplicates are dropped and first-seen order is kept, so [a, b, a] becomes [a, b]. A null
        // list throws NullPointerException.
        this.entries = new LinkedHashSet(updates);
    }

    public static PopupMenuBuilderChanges of(List updates) {
        return new PopupMenuBuilderChanges(updates);
    }
}
