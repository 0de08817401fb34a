/*
 * Binds the settings layout, a container frame and an included toolbar, mapped once; pending
 * checks, rebinds and invalidations are passed on to the toolbar binding.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class ActivitySettingsBindingImpl extends SettingsBinding {
    public static final ResourceHolder includes = new ResourceHolder(3);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        includes.setEntry(0, new int[]{1}, new int[]{R.layout.toolbar}, new String[]{"toolbar"});
        viewsWithIds.put(R.id.container, 2);
    }

    public ActivitySettingsBindingImpl(View view) {
        // The array has three slots: 0 root, 1 toolbar and 2 container.
        this(view, BaseViewHolder.mapBindings(view, 3, includes, viewsWithIds));
    }

    private ActivitySettingsBindingImpl(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[2]);
        // The toolbar is assigned here rather than through the super constructor, and it must be
        // set before containingBinding is written on the next line and before invalidateAll uses
        // it.
        toolbar = (ToolbarIncludeBinding) bindings[1];
        toolbar.containingBinding = this;
        ((LinearLayout) bindings[0]).setTag(null);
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
        toolbar.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // True if either this binding or the toolbar still has work; false is returned only when
        // both are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
