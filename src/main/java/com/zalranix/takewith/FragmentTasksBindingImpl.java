/*
 * Keeps rebind bookkeeping for the tasks fragment, which has no expressions to evaluate. The
 * constructor takes views the caller already resolved, and only the dirty flag moves between
 * invalidateAll, hasPendingBindings and executeBindings, always under the instance lock.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentTasksBindingImpl extends FragmentTasksBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set, so the binding reports pending work until the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.recyclerView, 1);
        viewsWithIds.put(R.id.rootLayout, 2);
    }

    public FragmentTasksBindingImpl(DataBindingComponent component, View root, FrameLayout frameLayout, LinearLayout rootLayout, RecyclerView recyclerView) {
        super(component, root, frameLayout, rootLayout, recyclerView);
    }

    @Override
    public void executeBindings() {
        long flags;
        // Reading and clearing in one synchronized block keeps a concurrent invalidateAll from
        // being lost between the two steps.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        // The flag is set before the request, so the scheduled pass finds the binding dirty.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
