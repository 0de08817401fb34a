/*
 * Binds the sync screen: an error layout with its text and an included toolbar, mapped once. Every
 * binding call is also passed on to the toolbar binding.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ActivitySyncBindingImpl extends SyncBinding {
    public static final ResourceHolder includes = new ResourceHolder(4);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        includes.setEntry(0, new int[]{1}, new int[]{R.layout.toolbar}, new String[]{"toolbar"});
        viewsWithIds.put(R.id.errorLayout, 2);
        viewsWithIds.put(R.id.errorTextView, 3);
    }

    public ActivitySyncBindingImpl(View view) {
        // The array has four slots: 0 root, 1 toolbar, 2 error layout and 3 error text.
        this(view, BaseViewHolder.mapBindings(view, 4, includes, viewsWithIds));
    }

    private ActivitySyncBindingImpl(View view, Object[] bindings) {
        super(null, view, (LinearLayout) bindings[2], (TextView) bindings[3], (ToolbarIncludeBinding) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The link is skipped if the toolbar slot came back null.
        if (toolbarLayout != null) {
            toolbarLayout.containingBinding = this;
        }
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
        toolbarLayout.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding's flags are set, or failing that, if the toolbar has work.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 in place of the all-ones start value; the toolbar is invalidated before
            // requestRebind is called.
            dirtyFlags = 1L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
