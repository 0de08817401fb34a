/*
 * Binds the history activity layout. Four slots are mapped from the view tree, the toolbar include
 * is linked back to this binding, and every invalidate, pending check and execute also reaches the
 * toolbar binding. The binding's own state is one dirty-flag word, read and written under the
 * instance lock.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class HistoryActivityBindingImpl extends HistoryActivityBinding {
    public static final ResourceHolder includes = new ResourceHolder(4);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * -1 makes the binding pending from construction until its first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        // Records that root slot 0 includes the toolbar layout, tagged "toolbar", mapped into slot
        // 1.
        includes.setEntry(0, new int[]{1}, new int[]{R.layout.toolbar}, new String[]{"toolbar"});
        // Slots 2 and 3 must match the casts in the private constructor; the count 4 passed to
        // mapBindings covers indexes 0 to 3.
        viewsWithIds.put(R.id.container, 2);
        viewsWithIds.put(R.id.recyclerView, 3);
    }

    public HistoryActivityBindingImpl(View view) {
        this(view, BaseViewHolder.mapBindings(view, 4, includes, viewsWithIds));
    }

    private HistoryActivityBindingImpl(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[2], (RecyclerView) bindings[3], (ToolbarIncludeBinding) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        if (toolbarLayout != null) {
            // Makes this binding the toolbar binding's container.
            toolbarLayout.containingBinding = this;
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Runs after the lock is released, so the toolbar's rebind does not happen while this
        // instance is locked.
        toolbarLayout.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The binding is pending if either it or the toolbar has work.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty for hasPendingBindings and
            // executeBindings.
            mDirtyFlags = 16L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
