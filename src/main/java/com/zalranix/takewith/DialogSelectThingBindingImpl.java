/*
 * Same layout shape as the place picker: a search view, a list and a container passed up to
 * PlaceSearchBinding. executeBindings has nothing to bind and only clears dirtyFlags, so
 * hasPendingBindings turns false after the first pass.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogSelectThingBindingImpl extends PlaceSearchBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The ids map to 1, 2 and 3; slot 0 belongs to the root.
        viewsWithIds.put(R.id.searchView, 1);
        viewsWithIds.put(R.id.placesRecyclerView, 2);
        viewsWithIds.put(R.id.linearLayout, 3);
    }

    public DialogSelectThingBindingImpl(DataBindingComponent component, View root, LinearLayout linearLayout, RecyclerView placesRecyclerView, SearchView searchView) {
        super(component, root, linearLayout, placesRecyclerView, searchView);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
        // Field changes never request a rebind.
        return false;
    }
}
