/*
 * Forwards adapter data events to one of three targets chosen by mode. Mode 0 is an x43 whose a
 * flag is set true on change and false on invalidation; mode 1 is a go1 popup; any other mode is a
 * TabLayout rebuilt from its pager adapter on both events. The target is cast on each event, so a
 * mode that does not match the target's type fails with ClassCastException only when an event
 * arrives.
 */
package com.zalranix.takewith;

import android.database.DataSetObserver;

import com.google.android.material.tabs.TabLayout;

public final class DataSetObserverHelper extends DataSetObserver {
    public final int mode;
    public final Object target;

    public DataSetObserverHelper(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (this.mode) {
            case 0:
                x43 adapter = (x43) this.target;
                adapter.a = true;
                adapter.notifyDataSetChanged();
                return;
            case 1:
                go1 popup = (go1) this.target;
                // The popup's c is called only while C reports it showing; a change on a hidden
                // popup is ignored.
                if (popup.C.isShowing()) {
                    popup.c();
                    return;
                }
                return;
            default:
                ((TabLayout) this.target).populateFromPagerAdapter();
                return;
        }
    }

    @Override
    public final void onInvalidated() {
        switch (this.mode) {
            case 0:
                x43 adapter = (x43) this.target;
                adapter.a = false;
                adapter.notifyDataSetInvalidated();
                return;
            case 1:
                ((go1) this.target).dismiss();
                return;
            default:
                ((TabLayout) this.target).populateFromPagerAdapter();
                return;
        }
    }
}
