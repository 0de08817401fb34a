/*
 * Extends BaseViewHolder directly and keeps its own final list field instead of using a shared
 * base. Like the other variable-free bindings, it tracks only whether a pass is due, in
 * dirtyFlags, guarded by the instance lock.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogSelectThemeBindingImpl extends BaseViewHolder {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final RecyclerView recyclerView;
    /**
     * -1 is non-zero, so a fresh binding counts as pending even though its constructor never
     * invalidates.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.recyclerView, 1);
    }

    public DialogSelectThemeBindingImpl(DataBindingComponent component, View root, RecyclerView recyclerView) {
        super(root, 0, component);
        this.recyclerView = recyclerView;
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
        return false;
    }
}
