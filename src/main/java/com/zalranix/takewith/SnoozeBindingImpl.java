package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class SnoozeBindingImpl extends SnoozeBinding implements ClickHandler {
    public final Button cancelButton;
    public final ClickCallback callback1;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    public SnoozeBindingImpl(View view) {
        this(view, BaseViewHolder.mapBindings(view, 2, null, viewsWithIds));
    }

    private SnoozeBindingImpl(View view, Object[] bindings) {
        super(null, view);
        ((LinearLayout) bindings[0]).setTag(null);
        ((Button) bindings[1]).setTag(null);
        setRootTag(view);
        this.cancelButton = (Button) bindings[1];
        this.callback1 = new ClickCallback(1, 1, this);
        invalidateAll();
    }

    @Override
    public void onClick(View view, int id) {
        switch (id) {
            case 1:
                if (activity != null) {
                    activity.cancelReminderAndFinish();
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 2L) != 0L) {
            this.cancelButton.setOnClickListener(this.callback1);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
