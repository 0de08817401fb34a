/*
 * Takes its views ready-made rather than mapping the tree, so the constructor neither invalidates
 * nor requests a rebind; dirtyFlags still starts at -1, so the binding reports pending until its
 * first executeBindings. viewsWithIds gives the picker and the lightness slider indexes 1 and 2.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import com.flask.colorpicker.ColorPickerView;

public final class DialogColorPickerBindingImpl extends DialogColorPickerBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.colorPicker, 1);
        viewsWithIds.put(R.id.lightnessSlider, 2);
    }

    public DialogColorPickerBindingImpl(DataBindingComponent component, View root, ColorPickerView colorPicker) {
        super(component, root, colorPicker);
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
        // No observable fields, so no change ever marks the binding dirty.
        return false;
    }
}
