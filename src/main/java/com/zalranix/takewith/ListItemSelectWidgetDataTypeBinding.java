/*
 * Data binding for a row with no bound variables, so dirtyFlags only tracks whether a rebind is
 * pending. invalidateAll sets it to 1 and requests a rebind, and executeBindings clears it to 0
 * without touching any view. hasPendingBindings reports whether it is non-zero. Every access holds
 * the lock on this.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListItemSelectWidgetDataTypeBinding extends PlaceItemBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Registers two view ids under the keys 1 and 2.
        viewIdMap.put(R.id.iconImageView, 1);
        viewIdMap.put(R.id.title, 2);
    }

    public ListItemSelectWidgetDataTypeBinding(DataBindingComponent bindingComponent, View root, ImageView iconGrade, LinearLayout rippleLayout, TextView label) {
        super(bindingComponent, root, iconGrade, rippleLayout, label);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending from invalidateAll() until the next executeBindings().
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are bound, so no field change ever asks for a rebind.
        return false;
    }
}
