/*
 * Gets the list view through its constructor rather than from a mapped tree, so creation requests
 * no rebind; dirtyFlags begins at -1, making hasPendingBindings true until executeBindings sets it
 * to 0.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogSelectCategoryBindingImpl extends DialogSelectCategoryBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The list's id takes index 1, leaving 0 for the root.
        viewsWithIds.put(R.id.recyclerView, 1);
    }

    public DialogSelectCategoryBindingImpl(DataBindingComponent component, View root, RecyclerView recyclerView) {
        super(component, root, recyclerView);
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
        // No fields are observed, so nothing here marks the binding dirty.
        return false;
    }
}
