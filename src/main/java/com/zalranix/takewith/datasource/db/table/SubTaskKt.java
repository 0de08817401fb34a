/*
 * Sorts a subtask list with one of two chained comparators, picked by z, and returns what
 * CollectionUtils.sortedWith produces. Each link in a chain wraps the previous comparator and is
 * consulted only when that one returns 0. So later keys only break ties in earlier ones. Kotlin's
 * compareValues ranks null below any non-null value, which decides where missing keys land.
 */
package com.zalranix.takewith.datasource.db.table;

import kotlin.comparisons.ComparisonsKt;
import com.zalranix.takewith.CollectionUtils;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.ToastUtils;

import java.util.Comparator;
import java.util.List;

public final class SubTaskKt {
    public static final List<SubTask> getSortedList(List<SubTask> list, boolean z) {
        Comparator comparator;
        Intrinsics.checkNotNullParameter(list, "<this>");
        // With z true the key order is orderId, then createDate, then title, all ascending. For
        // example, two subtasks with equal orderId and createDate are ordered by title alone.
        if (z) {
            final Comparator comparator2 = new Comparator() {
                @Override
                public final int compare(Object t, Object t2) {
                    return ComparisonsKt.compareValues(((SubTask) t).getOrderId(), ((SubTask) t2).getOrderId());
                }
            };
            final Comparator comparator3 = new Comparator() {
                @Override
                public final int compare(Object t, Object t2) {
                    int compare = comparator2.compare(t, t2);
                    return compare != 0 ? compare : ComparisonsKt.compareValues(((SubTask) t).getCreateDate(), ((SubTask) t2).getCreateDate());
                }
            };
            comparator = new Comparator() {
                @Override
                public final int compare(Object t, Object t2) {
                    int compare = comparator3.compare(t, t2);
                    return compare != 0 ? compare : ComparisonsKt.compareValues(((SubTask) t).getTitle(), ((SubTask) t2).getTitle());
                }
            };
        } else {
            // Incomplete subtasks first, completed ones by most recent done date
            final Comparator comparator4 = new Comparator() {
                @Override
                public final int compare(Object t, Object t2) {
                    // Boolean comparison puts false before true, so every incomplete subtask sorts
                    // ahead of every complete one.
                    return ComparisonsKt.compareValues(((SubTask) t).getDoneState().isComplete(), ((SubTask) t2).getDoneState().isComplete());
                }
            };
            final Comparator comparator5 = new Comparator() {
                @Override
                public final int compare(Object t, Object t2) {
                    int compare = comparator4.compare(t, t2);
                    // The arguments are swapped, so a later done date sorts first. Because null
                    // ranks lowest in compareValues, a null done date sorts after any set date
                    // within the same completion group.
                    return compare != 0 ? compare : ComparisonsKt.compareValues(((SubTask) t2).getDoneState().getDoneDate(), ((SubTask) t).getDoneState().getDoneDate());
                }
            };
            final Comparator comparator6 = new Comparator() {
                @Override
                public final int compare(Object t, Object t2) {
                    int compare = comparator5.compare(t, t2);
                    // Only subtasks that tie on completion and on done date reach this orderId
                    // key, then createDate, then title below.
                    return compare != 0 ? compare : ComparisonsKt.compareValues(((SubTask) t).getOrderId(), ((SubTask) t2).getOrderId());
                }
            };
            final Comparator comparator7 = new Comparator() {
                @Override
                public final int compare(Object t, Object t2) {
                    int compare = comparator6.compare(t, t2);
                    return compare != 0 ? compare : ComparisonsKt.compareValues(((SubTask) t).getCreateDate(), ((SubTask) t2).getCreateDate());
                }
            };
            comparator = new Comparator() {
                @Override
                public final int compare(Object t, Object t2) {
                    int compare = comparator7.compare(t, t2);
                    return compare != 0 ? compare : ComparisonsKt.compareValues(((SubTask) t).getTitle(), ((SubTask) t2).getTitle());
                }
            };
        }
        return CollectionUtils.sortedWith(comparator, list);
    }
}
