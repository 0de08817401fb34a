package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;

public final class EditTaskDateBindingImpl extends EditTaskDateBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.startDateLayout, 18);
        viewsWithIds.put(R.id.endDateLayout, 19);
    }

    public EditTaskDateBindingImpl(View view) {
        this(view, BaseViewHolder.mapBindings(view, 20, null, viewsWithIds));
    }

    private EditTaskDateBindingImpl(View view, Object[] bindings) {
        super(null, view);
        for (int i = 0; i < 18; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
