/*
 * Binds a CalendarItem's account name to the row text through dirty bits. setItem marks bit 1 and
 * invalidateAll marks bit 2. executeBindings copies and clears the bits under the lock, then
 * writes the text if either bit was set.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalranix.takewith.model.calendar.CalendarItem;
import com.zalranix.takewith.ui.view.ExpandableItemIndicator;

public final class ListItemCalendarSectionBindingImpl extends ListItemCalendarSectionBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starting at -1 sets every bit, so the first executeBindings always writes the text.
     */
    public long dirtyFlags = -1L;

    static {
        // The table pairs the expandableLayout id with 2; no binding here writes to that view.
        viewsWithIds.put(R.id.expandableLayout, 2);
    }

    public ListItemCalendarSectionBindingImpl(DataBindingComponent component, View root, ExpandableItemIndicator expandableLayout, LinearLayout layout, TextView textView) {
        super(component, root, expandableLayout, layout, textView);
    }

    @Override
    public void setItem(CalendarItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Observers are told that property 12 changed, and then a rebind is scheduled.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        CalendarItem item = this.item;
        // A null item clears the text instead of failing.
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, item != null ? item.getAccountName() : null);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
