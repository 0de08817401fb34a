/*
 * Data-binding class for a task-thing row with a title, delete button and move handle. It binds no
 * variables, so its only state is a dirty flag: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListItemEditTaskThingBinding extends EditTaskThingBindingBase {
    /**
     * Maps the title and delete button ids to indices 1 and 2, and the move button gets no entry.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.title, 1);
        viewIdToIndex.put(R.id.deleteThingButton, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write it
            // under.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are bound, so a field change never marks the binding dirty.
        return false;
    }

    public ListItemEditTaskThingBinding(DataBindingComponent bindingComponent, View root, ImageView deleteThingButton, LinearLayout moveButton, TextView title) {
        super(bindingComponent, root, deleteThingButton, moveButton, title);
    }
}
