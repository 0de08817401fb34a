/*
 * Binding of a simple menu row that exposes its icon and text views as fields; it binds no values
 * to them itself.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewMainMenuSimpleItemBindingImpl extends BaseViewHolder {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView imageView;
    public final TextView textView;
    public long dirtyFlags = -1L;

    static {
        // Id table: the icon at slot 1 and the text at slot 2.
        viewsWithIds.put(R.id.imageView, 1);
        viewsWithIds.put(R.id.textView, 2);
    }

    public ViewMainMenuSimpleItemBindingImpl(DataBindingComponent component, View root, ImageView imageView, TextView textView) {
        // No observed fields are registered, hence the count of 0.
        super(root, 0, component);
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flags; neither view is set here.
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
            // 1 marks work as pending for requestRebind.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
