/*
 * Each instance wraps a comparator and adds one key. Chains built by wrapping again compare key by
 * key, with the outermost key deciding last.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Task;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Breaks the ties of the wrapped comparator with one more task key, chosen by kind: 12 today
 * order id, 8 start date, 9 priority, 10 creation date, 11 title.
 */
public final class ChainedComparator implements Comparator {
    public final Comparator previous;
    public final int kind;

    public ChainedComparator(Comparator previous, int kind) {
        this.previous = previous;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        // The previous key wins whenever it differs, and the added key only orders ties. Example:
        // with a previous comparator by priority and kind 11, two priority-2 tasks are ordered by
        // title.
        int compare = this.previous.compare(a, b);
        if (compare != 0) {
            return compare;
        }
        Task first = (Task) a;
        Task second = (Task) b;
        switch (this.kind) {
            case 12:
                // Kotlin's compareValues puts null before any non-null value, so tasks missing
                // this key come first.
                return ComparisonsKt.compareValues(first.getTodayTaskOrderId(), second.getTodayTaskOrderId());
            case 8:
                return ComparisonsKt.compareValues(first.getStartDate(), second.getStartDate());
            case 9:
                return ComparisonsKt.compareValues(first.getPriority(), second.getPriority());
            case 10:
                return ComparisonsKt.compareValues(first.getCreateDate(), second.getCreateDate());
            // Kind 11 and any other unlisted kind compare titles.
            default:
                return ComparisonsKt.compareValues(first.getTitle(), second.getTitle());
        }
    }
}
