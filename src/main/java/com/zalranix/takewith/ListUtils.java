/*
 * Static list helpers: one replaces a collection's contents in place, and the other sorts a list
 * in place.
 */
package com.zalranix.takewith;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ListUtils {

    /** Replaces the collection's items by the given ones. */
    public static void assignItems(Collection target, Collection items) {
        // Clearing first leaves only the given items, with no old entries kept.
        target.clear();
        target.addAll(items);
    }

    public static void sortWith(List list, Comparator comparator) {
        // Kotlin's sortWith on a mutable list sorts it in place and stably.
        CollectionsKt.sortWith(list, comparator);
    }
}
