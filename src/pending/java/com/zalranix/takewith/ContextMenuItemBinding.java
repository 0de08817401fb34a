/*
 * Data binding for a context menu row whose views take no data. Binding only clears dirtyFlags,
 * and invalidateAll sets bit 1 and requests a rebind.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ContextMenuItemBinding extends ContextMenuItemBindingBase {
    /**
     * Maps the title and contextMenuButton view ids to indexes 1 and 2, filled once when the class
     * loads.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(R.id.contextMenuButton, 2);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit remains, read under the same lock that
        // executeBindings uses to clear it.
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object sender) {
        return false;
    }

    public ContextMenuItemBinding(DataBindingComponent component, View root, ImageView contextMenuButton, LinearLayout layout, TextView title) {
        super(component, root, contextMenuButton, layout, title);
    }
}
