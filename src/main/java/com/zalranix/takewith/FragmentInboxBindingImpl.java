/*
 * Binds the inbox screen with the same structure as the filter and category screens. Its own pass
 * only clears one flag bit. Execution, pending checks and invalidation are also passed on to the
 * included toolbar binding, and views are found by the id table.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.leinardi.android.speeddial.SpeedDialView;

public final class FragmentInboxBindingImpl extends FragmentInboxBinding {
    public static final ResourceHolder includes = new ResourceHolder(6);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starting at -1 makes hasPendingBindings true before the first pass.
     */
    public long dirtyFlags = -1L;

    static {
        includes.setEntry(1, new int[]{2}, new int[]{R.layout.toolbar}, new String[]{"toolbar"});
        viewsWithIds.put(R.id.container, 3);
        viewsWithIds.put(R.id.overlay, 4);
        // Container, overlay and speed dial take slots 3, 4 and 5.
        viewsWithIds.put(R.id.fabMenu, 5);
    }

    public FragmentInboxBindingImpl(DataBindingComponent component, View root, FrameLayout container, CoordinatorLayout coordinatorLayout, SpeedDialView fabMenu, ToolbarIncludeBinding fabDelegate) {
        super(component, root, container, coordinatorLayout, fabMenu, fabDelegate);
        // The speed dial's add task and add note actions, whose ids the fragment's listener compares.
        fabMenu.inflate(R.menu.menu_speed_dial);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The toolbar include's pass runs after this binding's flag is reset.
        fabDelegate.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The toolbar include's pending state decides the answer once this binding's own flag is
        // clear.
        return fabDelegate.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 marks this binding dirty; the toolbar keeps its own flags.
            dirtyFlags = 2L;
        }
        // The toolbar is marked dirty first, so the requested rebind refreshes it too.
        fabDelegate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
