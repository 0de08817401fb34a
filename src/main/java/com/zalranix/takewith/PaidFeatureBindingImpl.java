/*
 * Data binding for the paid-feature screen. The constructor maps the layout's six slots to views,
 * links the included toolbar binding and invalidates everything. executeBindings then copies the
 * Feature's icon, title and subtitle into the views and lets the toolbar bind.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PaidFeatureBindingImpl extends PaidFeatureBinding {
    public static final ResourceHolder includes = new ResourceHolder(6);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        includes.setEntry(0, new int[]{1}, new int[]{R.layout.toolbar}, new String[]{"toolbar"});
        viewsWithIds.put(R.id.container, 2);
    }

    public PaidFeatureBindingImpl(View view) {
        this(view, BaseViewHolder.mapBindings(view, 6, includes, viewsWithIds));
    }

    private PaidFeatureBindingImpl(View view, Object[] bindings) {
        super(null, view, (LinearLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ToolbarIncludeBinding) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((ImageView) bindings[3]).setTag(null);
        ((TextView) bindings[4]).setTag(null);
        ((TextView) bindings[5]).setTag(null);
        if (toolbarLayout != null) {
            toolbarLayout.containingBinding = this;
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Flags are read and cleared under the lock. A change marked while binding sets them
            // again and triggers another pass instead of being lost.
            dirtyFlags = 0L;
        }
        // 16 is the bit invalidateAll sets, and 24 contains it, so the first pass after
        // construction applies the feature. A null feature leaves the views as they are.
        if ((flags & 24L) != 0L) {
            Feature feature = this.feature;
            if (feature != null) {
                this.icon.setImageResource(feature.iconRes);
                this.title.setText(feature.titleRes);
                this.subtitle.setText(feature.subtitleRes);
            }
        }
        // The toolbar binds on every pass, whether or not this binding's own flags were set.
        toolbarLayout.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }
}
