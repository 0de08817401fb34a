/*
 * Keeps two list views, first and second, given to the constructor, on a BaseViewHolder without
 * bound variables. The flag cycle is -1 at creation, 1 after invalidateAll, which also requests a
 * rebind, and 0 after executeBindings.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogSelectWidgetDataBindingImpl extends BaseViewHolder {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final RecyclerView firstRecyclerView;
    public final RecyclerView secondRecyclerView;
    public long dirtyFlags = -1L;

    static {
        // The two lists get indexes 1 and 2; 0 is left for the root.
        viewsWithIds.put(R.id.firstRecyclerView, 1);
        viewsWithIds.put(R.id.secondRecyclerView, 2);
    }

    public DialogSelectWidgetDataBindingImpl(DataBindingComponent component, View root, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView) {
        super(root, 0, component);
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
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
            // Reads under the same lock that invalidateAll and executeBindings use, so a write
            // from another thread is seen.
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
        return false;
    }
}
