/*
 * Abstract binding that holds the time button plus the view model and fragment bound to it.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.TextView;

/**
 * Binding of view_date_picker_time_button.
 */
public abstract class ViewDatePickerTimeButtonBinding extends BaseViewHolder {
    public final TextView button;
    public ChooserViewModel viewModel;
    public DueDateDialogFragment fragment;

    public ViewDatePickerTimeButtonBinding(DataBindingComponent component, View root, TextView button) {
        // No observed fields are registered, hence the count of 0.
        super(root, 0, component);
        this.button = button;
    }
}
