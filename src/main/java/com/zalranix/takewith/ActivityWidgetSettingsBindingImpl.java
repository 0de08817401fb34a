/*
 * Binds the widget settings layout, a container frame and an included toolbar; rebinds, pending
 * checks and invalidations are passed on to the toolbar binding.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class ActivityWidgetSettingsBindingImpl extends WidgetSettingsBinding {
    public static final ResourceHolder includes = new ResourceHolder(3);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        includes.setEntry(0, new int[]{1}, new int[]{R.layout.toolbar}, new String[]{"toolbar"});
        viewsWithIds.put(R.id.container, 2);
    }

    public ActivityWidgetSettingsBindingImpl(DataBindingComponent component, View root, FrameLayout container, ToolbarIncludeBinding toolbarBinding) {
        // Receives views that were already found and neither sets a root tag nor invalidates, so
        // the all-ones start flags keep it pending until executeBindings first runs.
        super(component, root, container, toolbarBinding);
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The toolbar is rebound on every pass, whatever bits were set.
        toolbarBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 replaces the start value, and the toolbar is invalidated before requestRebind
            // is called.
            dirtyFlags = 1L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
