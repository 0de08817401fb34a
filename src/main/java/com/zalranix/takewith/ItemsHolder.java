/*
 * Every addAll sorts the whole list again with the comparator. Single add and set are not
 * overridden, so only a bulk insert restores the order.
 */
package com.zalranix.takewith;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

/** List kept in the order of its comparator (kind 2: the filters of the main menu). */
public final class ItemsHolder extends ArrayList {
    public final Comparator comparator;
    public final int kind;

    public ItemsHolder(Comparator comparator, int kind) {
        this.comparator = comparator;
        this.kind = kind;
    }

    @Override
    public final boolean addAll(Collection items) {
        boolean changed = super.addAll(items);
        // The sort runs even when nothing was added.
        sort(this.comparator);
        return changed;
    }
}
