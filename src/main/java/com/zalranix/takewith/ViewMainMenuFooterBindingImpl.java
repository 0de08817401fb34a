/*
 * Binding of the footer layout with one id mapping and no values; it only tracks whether a pass is
 * pending.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;

public final class ViewMainMenuFooterBindingImpl extends BaseViewHolder {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * -1 makes a new binding start with work pending.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.footerLayout, 1);
    }

    public ViewMainMenuFooterBindingImpl(View root, int localFieldCount, DataBindingComponent component) {
        super(root, localFieldCount, component);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is set on the views; the pass only clears the flags.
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
            // 1 marks a pass as pending before requestRebind asks for one.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
