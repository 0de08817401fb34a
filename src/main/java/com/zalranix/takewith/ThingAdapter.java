/*
 * A PlaceAdapter fixed to kind 1 for listing things, with an editable flag kept for callers.
 */
package com.zalranix.takewith;

import java.util.ArrayList;
import java.util.List;

/** Things of a place, shown as a PlaceAdapter of kind 1. */
public final class ThingAdapter extends PlaceAdapter {
    public final boolean editable;
    /**
     * This initializer runs after the super constructor, so things refers to the same list object
     * as items.
     */
    public final ArrayList things = this.items;

    public ThingAdapter(boolean editable, ItemClickListener listener, ItemMenuClickListener menuListener) {
        super(listener, menuListener, 1);
        this.editable = editable;
    }

    public final void setThings(List list) {
        setItems(list);
    }
}
