/*
 * A single comparator class whose kind, fixed at construction, picks the element type it casts to
 * and the field it compares. Every branch hands off to Kotlin's compareValues, which puts a null
 * before any non-null value.
 */
package com.zalranix.takewith;

import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.Task;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * First key of a sort, chosen by kind: 9 place likelihoods, most likely first; 12 categories by
 * order id; 14 dates, earliest first; 29 tasks, not yet done before done; 7 filter menu items by
 * key.
 */
public final class ListSortComparator implements Comparator {
    /**
     * Selects the branch in compare; elements of another type than that branch expects throw
     * ClassCastException.
     */
    public final int kind;

    public ListSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 7:
                return ComparisonsKt.compareValues((Comparable) ((MenuItemData) a).key, (Comparable) ((MenuItemData) b).key);
            case 9:
                // The arguments are swapped, so higher likelihoods sort first, e.g. 0.8 before
                // 0.3.
                return ComparisonsKt.compareValues(((PlaceLikelihood) b).getLikelihood(), ((PlaceLikelihood) a).getLikelihood());
            case 12:
                return ComparisonsKt.compareValues(((Category) a).getOrderId(), ((Category) b).getOrderId());
            case 14:
                // The elements must themselves be Comparable with each other.
                return ComparisonsKt.compareValues((Comparable) a, (Comparable) b);
            default:
                // Every unlisted kind lands here. Because false orders before true, unfinished
                // tasks come first.
                return ComparisonsKt.compareValues(((Task) a).getDoneState().isComplete(), ((Task) b).getDoneState().isComplete());
        }
    }
}
