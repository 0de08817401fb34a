/*
 * Binds a date chooser layout that has only its root frame, so the flags only track whether a pass
 * is pending and no view is written.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public final class ActivitySimpleDateChooserBindingImpl extends DateChooserBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    public ActivitySimpleDateChooserBindingImpl(View view) {
        // One slot and no includes: the array holds only the root, which is cast to FrameLayout
        // below.
        this(view, BaseViewHolder.mapBindings(view, 1, null, viewsWithIds));
    }

    private ActivitySimpleDateChooserBindingImpl(View view, Object[] bindings) {
        super(null, view);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; this binding never calls out to a nested
            // binding.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
