/*
 * Binding of the main menu layout with header, item and footer containers and a scroll view. It
 * binds no values, so its dirty flags only record whether a pass is pending.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;

public final class ViewMainMenuBindingImpl extends MainMenuBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Static table from view id to slot in the binding array, filled once for the class.
        viewsWithIds.put(R.id.scrollContainer, 1);
        viewsWithIds.put(R.id.itemsContainer, 2);
        viewsWithIds.put(R.id.footerContainer, 3);
        viewsWithIds.put(R.id.headerContainer, 4);
    }

    public ViewMainMenuBindingImpl(DataBindingComponent component, View root, LinearLayout header, LinearLayout body, LinearLayout footer, NestedScrollView scrollView) {
        super(component, root, header, body, footer, scrollView);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flags is the whole pass.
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
            // 1 marks a pass as pending, and requestRebind schedules it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
