/*
 * Binding of an expandable main-menu row with header, icon, title, arrow, expandable body and
 * nested list. Only the icon and title take values, both from itemType, and they are set when the
 * flags hold a bit in mask 5.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import net.cachapa.expandablelayout.ExpandableLayout;

public final class ViewMainMenuExpandableItemBinding extends MainMenuItemBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Slots 2 and 3 (icon and title) have no entry here; the constructor clears their tags
        // instead.
        viewsWithIds.put(R.id.header, 1);
        viewsWithIds.put(R.id.arrow, 4);
        viewsWithIds.put(R.id.expandable, 5);
        viewsWithIds.put(R.id.recyclerView, 6);
    }

    public ViewMainMenuExpandableItemBinding(View view) {
        // Seven slots, from 0 for the root to 6 for the nested list.
        this(view, BaseViewHolder.mapBindings(view, 7, null, viewsWithIds));
    }

    private ViewMainMenuExpandableItemBinding(View view, Object[] bindings) {
        super(null, view, (LinearLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (ExpandableLayout) bindings[5], (RecyclerView) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((ImageView) bindings[2]).setTag(null);
        ((TextView) bindings[3]).setTag(null);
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
        // Mask 5 covers bits 1 and 4: after invalidateAll the flags are 4, and 4 & 5 = 4, so the
        // row binds; flags of 2 alone give 0 and the step is skipped.
        if ((flags & 5L) != 0L) {
            ItemType itemType = this.itemType;
            // With no itemType, the previous icon and title stay in place.
            if (itemType != null) {
                this.icon.setImageResource(itemType.iconRes);
                this.title.setText(itemType.titleRes);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is a bit that executeBindings tests, so a full invalidation rebinds the icon and
            // title.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
