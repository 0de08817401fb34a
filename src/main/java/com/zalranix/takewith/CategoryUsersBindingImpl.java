/*
 * A concrete binding, built by mapping the inflated view tree into a five-slot array. Slot 0 is
 * the root layout, 1 the toolbar include, 2 the container, 3 the recycler view and 4 the add
 * button. Pending work is tracked as bits in dirtyFlags: invalidateAll sets them and requestRebind
 * schedules executeBindings, which applies the work. The only work here is attaching the button's
 * click listener and passing the call on to the toolbar binding.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CategoryUsersBindingImpl extends CategoryUsersBinding implements ClickHandler {
    public final FloatingActionButton fab;
    public final ClickCallback callback1;
    public static final ResourceHolder includes = new ResourceHolder(5);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The root in slot 0 includes the toolbar layout, whose binding goes to slot 1.
        includes.setEntry(0, new int[]{1}, new int[]{R.layout.toolbar}, new String[]{"toolbar"});
        // These ids place the container and the list in slots 2 and 3.
        viewsWithIds.put(R.id.container, 2);
        viewsWithIds.put(R.id.recyclerView, 3);
    }

    public CategoryUsersBindingImpl(View view) {
        this(view, BaseViewHolder.mapBindings(view, 5, includes, viewsWithIds));
    }

    private CategoryUsersBindingImpl(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[2], (RecyclerView) bindings[3], (ToolbarIncludeBinding) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((FloatingActionButton) bindings[4]).setTag(null);
        if (toolbarLayout != null) {
            // Lets the included toolbar binding reach this one as its container.
            toolbarLayout.containingBinding = this;
        }
        setRootTag(view);
        this.fab = (FloatingActionButton) bindings[4];
        this.callback1 = new ClickCallback(1, 1, this);
        invalidateAll();
    }

    @Override
    public void onClick(View view, int id) {
        switch (id) {
            case 1:
                if (activity != null) {
                    activity.showAttachUserContextMenu(view);
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // The flags are read and reset under the lock, so a change made during the rebind sets
            // new bits and is handled on the next pass.
            dirtyFlags = 0L;
        }
        // Only invalidateAll sets bit 64, so the listener is attached on the first bind and again
        // after each invalidation.
        if ((flags & 64L) != 0L) {
            this.fab.setOnClickListener(this.callback1);
        }
        toolbarLayout.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the toolbar include also counts.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 64L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }
}
