/*
 * Keeps the layout's ColorPickerView in a final field set once by the constructor.
 */
package com.zalranix.takewith;

import android.view.View;

import com.flask.colorpicker.ColorPickerView;

/**
 * Binding of dialog_color_picker.
 */
public abstract class DialogColorPickerBinding extends BaseViewHolder {
    public final ColorPickerView colorPicker;

    public DialogColorPickerBinding(DataBindingComponent component, View root, ColorPickerView colorPicker) {
        super(root, 0, component);
        this.colorPicker = colorPicker;
    }
}
