/*
 * Data binding for a today-list place row that binds no variables. dirtyFlags only tracks whether
 * a rebind is pending. It starts at -1, so a new binding reports pending work until
 * executeBindings first runs. invalidateAll marks it dirty and asks the base class for a rebind.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListItemTodayPlaceBindingImpl extends PlaceItemBinding {
    /**
     * Filled once in the static block, mapping the title and imageView view ids to 1 and 2.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.imageView, 2);
    }

    public ListItemTodayPlaceBindingImpl(DataBindingComponent component, View root, ImageView imageView, LinearLayout container, TextView textView) {
        super(component, root, imageView, container, textView);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, running the bindings only clears the pending mark.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }
}
