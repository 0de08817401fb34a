/*
 * Implements the completed-tasks binding with no bound expressions of its own. A single flag bit
 * marks it dirty, and every binding call is also passed on to the toolbar include, so both refresh
 * together.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class FragmentCompletedTasksBindingImpl extends FragmentCompletedTasksBinding {
    public static final ResourceHolder includes = new ResourceHolder(3);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starting at -1 means hasPendingBindings reports work before any pass has run.
     */
    public long dirtyFlags = -1L;

    static {
        includes.setEntry(0, new int[]{1}, new int[]{R.layout.toolbar}, new String[]{"toolbar"});
        viewsWithIds.put(R.id.container, 2);
    }

    public FragmentCompletedTasksBindingImpl(DataBindingComponent component, View root, FrameLayout container, ToolbarIncludeBinding toolbarLayout) {
        // This constructor does not call invalidateAll, but because dirtyFlags starts at -1, a
        // first pass is still pending.
        super(component, root, container, toolbarLayout);
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The include's bindings run after this binding's flags are cleared.
        toolbarLayout.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // When this binding is clean, the answer comes from the toolbar include's own pending
        // state.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag bit this binding sets; any nonzero value marks it dirty.
            dirtyFlags = 1L;
        }
        // Invalidating the include as well means the next pass rebinds the toolbar too.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
