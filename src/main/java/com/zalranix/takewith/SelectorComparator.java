/*
 * Orders by the wrapped comparator and, on a tie, by category name, with compareValues putting a
 * null name first. kind is stored but compare never reads it.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Category;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/** Breaks the ties of the wrapped comparator by category name (kind 3). */
public final class SelectorComparator implements Comparator {
    public final Comparator previous;
    public final int kind;

    public SelectorComparator(Comparator previous, int kind) {
        this.previous = previous;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        int compare = this.previous.compare(a, b);
        return compare != 0 ? compare : ComparisonsKt.compareValues(((Category) a).getName(), ((Category) b).getName());
    }
}
