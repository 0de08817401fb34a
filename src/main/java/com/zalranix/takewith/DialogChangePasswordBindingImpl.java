/*
 * Data binding for a layout with no bound variables: dirtyFlags only marks whether a pass is due,
 * starting at -1 so a new binding reports pending, set to 1 by invalidateAll and cleared by
 * executeBindings.
 */
package com.zalranix.takewith;

import android.view.View;

public final class DialogChangePasswordBindingImpl extends BaseViewHolder {
    public long dirtyFlags = -1L;

    public DialogChangePasswordBindingImpl(View view) {
        super(view, 0, null);
        ((View) BaseViewHolder.mapBindings(view, 1, null, null)[0]).setTag(null);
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
