/*
 * Data-binding class for a file list item with no bound variables: executeBindings only clears the
 * dirty flags, while invalidateAll sets a single flag and requests a rebind, so hasPendingBindings
 * is true between those two calls. sViewsWithIds maps the title and delete button ids, and
 * onFieldChange returns false for every field because nothing is observed.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FileItemBinding extends ImageTextViewHolder {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.deleteButton, 2);
    }

    public long mDirtyFlags;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            default :
                return false;
        }
    }
    public FileItemBinding(DataBindingComponent ui_behavior, View view, ImageView image, LinearLayout holder, TextView title) {
        super(ui_behavior, view, image, holder, title);
    }
}
