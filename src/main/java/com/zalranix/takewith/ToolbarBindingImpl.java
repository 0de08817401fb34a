/*
 * Data binding for the toolbar layout with no bound variables. The dirty flags only record whether
 * a rebind is pending, and every read or write of them happens under the binding's own lock.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBindingImpl extends ToolbarIncludeBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so a new binding reports pending work until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.progressBar, 2);
    }

    public ToolbarBindingImpl(DataBindingComponent component, View root, ProgressBar progressBar, MaterialToolbar toolbar) {
        super(component, root, progressBar, toolbar);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the flags.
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
