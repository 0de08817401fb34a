/*
 * Binding for a title row with a context menu button and no bound variables, so executeBindings
 * only clears dirtyFlags.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleItemBinding extends TitleItemBindingBase {
    /**
     * Registers the title and contextMenuButton view ids at indexes 1 and 2, in a static block run
     * once per class load.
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
            // Bit 1 keeps hasPendingBindings true until the next executeBindings, and
            // requestRebind schedules that pass.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object sender) {
        return false;
    }

    public TitleItemBinding(DataBindingComponent component, View root, ImageView contextMenuButton, LinearLayout layout, TextView title) {
        super(component, root, contextMenuButton, layout, title);
    }
}
