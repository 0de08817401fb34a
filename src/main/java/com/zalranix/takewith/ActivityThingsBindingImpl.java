/*
 * Binds the things list screen: its container, list, empty view, add button and included toolbar
 * are mapped once in the constructor. The add button opens a dialog on a new thing with an empty
 * name. The other binding calls handle this binding's flags and then pass the same call to the
 * toolbar binding.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.datasource.db.table.Thing;
import kotlin.Unit;

public final class ActivityThingsBindingImpl extends ThingsBinding {
    public static final ResourceHolder includes = new ResourceHolder(6);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Index 0, the root, includes the toolbar layout at index 1.
        includes.setEntry(0, new int[]{1}, new int[]{R.layout.toolbar}, new String[]{"toolbar"});
        viewsWithIds.put(R.id.container, 2);
        viewsWithIds.put(R.id.recyclerView, 3);
        viewsWithIds.put(R.id.emptyView, 4);
        viewsWithIds.put(R.id.fab, 5);
    }

    public ActivityThingsBindingImpl(View view) {
        // The array has six slots: 0 root, 1 toolbar, 2 container, 3 list, 4 empty view and 5 add
        // button.
        this(view, BaseViewHolder.mapBindings(view, 6, includes, viewsWithIds));
    }

    private ActivityThingsBindingImpl(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4], (FloatingActionButton) bindings[5], (ToolbarIncludeBinding) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        if (appBar != null) {
            appBar.containingBinding = this;
        }
        setRootTag(view);
        // The add button edits a new thing in the thing dialog; saving it stores it.
        fab.setOnClickListener(v -> new ThingDialog(activity).show(new Thing(""), thing -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE));
        // The click listener reads activity only when the button is clicked, not when the binding
        // is built, so the dialog gets whatever activity is set by then.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        appBar.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return appBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 replaces the all-ones start value; any nonzero value counts as pending.
            dirtyFlags = 4L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
