/*
 * Connects the calendar layout's views to this binding. The static table maps view ids to slots in
 * the array mapBindings fills, and the private constructor casts those slots into the base class
 * fields. No expressions are bound, so executeBindings only clears the dirty flags, and
 * onFieldChange never reports a change. invalidateAll sets the flag and asks for a rebind, and the
 * constructor calls it last.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.leinardi.android.speeddial.SpeedDialView;
import devs.mulham.horizontalcalendar.HorizontalCalendarView;

public final class FragmentCalendarBindingImpl extends FragmentCalendarBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starting at -1 marks every bit dirty, so a pass is pending even before invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.appBarLayout, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.compactCalendar, 3);
        viewsWithIds.put(R.id.horizontalCalendarView, 4);
        viewsWithIds.put(R.id.container, 6);
        viewsWithIds.put(R.id.fabMenu, 7);
    }

    public FragmentCalendarBindingImpl(View view) {
        // mapBindings fills eight slots, 0 to 7, using the id table and no include table.
        this(view, BaseViewHolder.mapBindings(view, 8, null, viewsWithIds));
    }

    private FragmentCalendarBindingImpl(View view, Object[] bindings) {
        // The component is null, and slots 1, 2, 3, 6 and 7 fill the base fields in the order the
        // id table gives.
        super(null, view, (AppBarLayout) bindings[1], (MaterialToolbar) bindings[2], (CompactCalendarView) bindings[3], (FrameLayout) bindings[6], (SpeedDialView) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[5]).setTag(null);
        // The root is tagged before invalidateAll, so the first rebind is requested only after
        // tagging.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Reading and zeroing happen in one locked step, so a concurrent invalidateAll either
        // lands before it and is cleared, or after it and stays pending.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 at construction and 4 after invalidateAll count as pending until
            // executeBindings sets the flags to zero.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable field is tracked, so no change ever triggers a rebind.
        return false;
    }
}
