/*
 * Concrete binding for the time-button layout. It tracks pending work in dirtyFlags under its own
 * lock, but executeBindings only clears the flags and sets nothing on the views.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ViewDatePickerTimeButtonBindingImpl extends ViewDatePickerTimeButtonBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so a new binding reports pending work until it has been executed once.
     */
    public long dirtyFlags = -1L;

    public ViewDatePickerTimeButtonBindingImpl(View view) {
        // Two view slots: the root layout at 0 and the button at 1.
        this(view, BaseViewHolder.mapBindings(view, 2, null, viewsWithIds));
    }

    private ViewDatePickerTimeButtonBindingImpl(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((TextView) bindings[1]).setTag(null);
        setRootTag(view);
        // Starts dirty, so the first frame calls executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and reset under the lock, so a change that arrives during a pass
            // is kept for the next one.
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
            // Any nonzero value marks work as pending; requestRebind then schedules the pass.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
