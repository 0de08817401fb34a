package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityUpgradeBindingImpl extends ActivityUpgradeBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.container, 3);
        viewsWithIds.put(R.id.recyclerView, 4);
    }

    public ActivityUpgradeBindingImpl(View view) {
        this(view, BaseViewHolder.mapBindings(view, 5, null, viewsWithIds));
    }

    private ActivityUpgradeBindingImpl(View view, Object[] bindings) {
        super(null, view, (CollapsingToolbarLayout) bindings[1], (MaterialToolbar) bindings[2], (LinearLayout) bindings[3], (RecyclerView) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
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
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
