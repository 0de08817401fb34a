/*
 * Data-binding holder for a calendar list row. setItem and setChecked store a value, set a dirty
 * bit and request a rebind; executeBindings later takes and clears the bits under the lock and
 * pushes only the changed values into the title text and the check box. Bit 1 stands for the item,
 * bit 2 for the checked state and bit 4 for a full invalidation. Field changes are never observed,
 * because onFieldChange returns false.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalranix.takewith.model.calendar.CalendarItem;

public final class ListItemCalendarBinding extends BaseViewHolder {
    public static final int sDirtyFlags = 0;
    public final CheckBox checkBox;
    public final LinearLayout container;
    public final TextView titleText;
    public Boolean checkedState;
    /**
     * Pending-change bits, guarded by synchronized(this): 1 item, 2 checked, 4 everything.
     */
    public long dirtyFlags;
    public CalendarItem item;

    public ListItemCalendarBinding(final DataBindingComponent bindingComponent, final View root, final CheckBox checkBox, final LinearLayout container, final TextView titleText) {
        super(root, 0, bindingComponent);
        this.checkBox = checkBox;
        this.container = container;
        this.titleText = titleText;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs during binding
        // leaves its bit for the next pass instead of having it lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalendarItem item = this.item;
        Boolean checkedState = this.checkedState;
        String displayName = null;
        boolean valueChecked = false;
        // Mask 5 matches an item change or a full invalidation; e.g. after setChecked alone the
        // flags are 2, so the title is left untouched.
        if ((dirtyFlags & 5L) != 0) {
            if (item != null) {
                displayName = item.getDisplayName();
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            valueChecked = BaseViewHolder.safeUnbox(checkedState);
        }
        if ((dirtyFlags & 6L) != 0) {
            // Only touch the check box when its state actually differs
            CompoundButton checkBox = this.checkBox;
            if (checkBox.isChecked() != valueChecked) {
                checkBox.setChecked(valueChecked);
            }
        }
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, displayName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing drops any pending 1 and 2 bits, which does no harm
            // because 4 alone matches both masks 5 and 6.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    public final void setItem(final CalendarItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    public final void setChecked(final Boolean checked) {
        this.checkedState = checked;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }
}
