/*
 * Binds a count row: a name text, plus a count text that shows the item's count and is hidden when
 * the count is zero or less. Dirty state lives in stateBits under the holder's own lock.
 * invalidateAll sets it and requests a rebind, and executeBindings takes and clears it before
 * writing the views.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CountViewHolder extends BaseViewHolder {

    public static final int NO_FLAGS = 0;
    public CountItem item;
    public final LinearLayout layout;
    public final TextView nameText;
    public long stateBits;
    public final TextView countText;

    /**
     * Pulls three views out of the root by binding index (0 layout, 1 name, 2 count), clears their
     * tags and sets the root tag. It then invalidates, so the first bind writes every view.
     */
    public CountViewHolder(View view) {
        super(view, 0, (DataBindingComponent) null);
        Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        TextView textView = (TextView) bindings[1];
        this.layout = linearLayout;
        this.nameText = textView;
        this.stateBits = -1;
        linearLayout.setTag((Object) null);
        TextView countTextView = (TextView) bindings[2];
        this.countText = countTextView;
        countTextView.setTag((Object) null);
        this.nameText.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.stateBits != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.stateBits = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so a field change never marks the holder dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String nameValue;
        boolean countVisible;
        synchronized (this) {
            // Reading and resetting happen together under the lock, so a change marked during
            // binding stays set for the next pass.
            dirty = this.stateBits;
            this.stateBits = 0;
        }
        CountItem countItem = this.item;
        String countValue = null;
        boolean defaultVisible = false;
        // Only the two low bits matter; invalidateAll sets 2, so a full invalidate always rebinds.
        if ((dirty & 3) == 0) {
            nameValue = null;
            countVisible = false;
        } else {
            // A null item binds as count 0 with a null name. For example, count 5 shows "5" and is
            // visible, while count 0 shows "0" but is hidden.
            int count = (countItem != null ? countItem.count : 0);
            String valueOf = String.valueOf(count);
            countVisible = count > 0 ? true : defaultVisible;
            String name = countItem != null ? countItem.name : null;
            countValue = valueOf;
            nameValue = name;
        }
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(this.countText, countValue);
            DbUtil.setVisible(this.countText, countVisible);
            TextViewBindingAdapter.setText(this.nameText, nameValue);
        }
    }
}
