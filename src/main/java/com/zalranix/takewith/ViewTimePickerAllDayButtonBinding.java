/*
 * Abstract data binding base that keeps the layout's button TextView and passes zero observed
 * fields to BaseViewHolder.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.TextView;

/**
 * Binding of view_time_picker_all_day_button.
 */
public abstract class ViewTimePickerAllDayButtonBinding extends BaseViewHolder {
    public final TextView button;
    /**
     * The dialog this button belongs to; it stays null until something assigns it.
     */
    public DatePickerDialog datePickerDialog;

    public ViewTimePickerAllDayButtonBinding(DataBindingComponent component, View root, TextView button) {
        super(root, 0, component);
        this.button = button;
    }
}
