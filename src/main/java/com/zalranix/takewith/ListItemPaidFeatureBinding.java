/*
 * Data-binding holder for a paid-feature row that looks up its four views from the root by index
 * and fills the icon, title and subtitle from the bound Feature's resource ids. The constructor
 * ends with invalidateAll, so the first executeBindings fills every view. executeBindings takes
 * and clears the dirty bits under the lock and rebinds when bit 1 or 2 is set. Assigning item does
 * not set a dirty bit by itself.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListItemPaidFeatureBinding extends BaseViewHolder {

    public final LinearLayout rootView;

    public Feature item;

    public static final int sDirtyFlags = 0;

    public final ImageView icon;

    public final TextView subtitle;

    public final TextView title;

    public long dirtyFlags;

    public ListItemPaidFeatureBinding(View root) {
        super(root, 0, null);

        // Indices 0 to 3 of the mapped array are the root, icon, title and subtitle, and each
        // view's tag is cleared after lookup.
        final Object[] bindings = BaseViewHolder.mapBindings(root, 4, null, null);
        this.rootView = (LinearLayout) bindings[0];
        // -1 sets every bit as a start state, and invalidateAll at the end of the constructor
        // replaces it with 2.
        this.dirtyFlags = -1L;
        this.rootView.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Feature item = this.item;
        int itemSubtitle = 0;
        int itemTitle = 0;
        int itemIcon = 0;
        if ((dirtyFlags & 3) != 0) {
            // With a null item the three resource ids stay 0, and 0 is what gets passed to the
            // views.
            if (item != null) {
                itemTitle = item.titleRes;
                itemIcon = item.iconRes;
                itemSubtitle = item.subtitleRes;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.icon.setImageResource(itemIcon);
            this.title.setText(itemTitle);
            this.subtitle.setText(itemSubtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 3, so the next executeBindings redraws all three views.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
