/*
 * The constructor maps the inflated tree into a three-slot array, root at 0 and the two lists at
 * the indexes viewsWithIds gives their ids, then passes the lists up to the base class. dirtyFlags
 * starts at -1, is set to 1 by invalidateAll and cleared by executeBindings.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogChooseReminderBindingImpl extends DialogChooseReminderBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Indexes 1 and 2 here must match bindings[1] and bindings[2] in the private constructor;
        // index 0 is the root.
        viewsWithIds.put(R.id.startOptionsList, 1);
        viewsWithIds.put(R.id.endOptionsList, 2);
    }

    public DialogChooseReminderBindingImpl(View view) {
        this(view, BaseViewHolder.mapBindings(view, 3, null, viewsWithIds));
    }

    private DialogChooseReminderBindingImpl(View view, Object[] bindings) {
        super(null, view, (RecyclerView) bindings[1], (RecyclerView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Reading and clearing happen under one lock, so a flag set by a later invalidateAll
        // survives for the next pass.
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
