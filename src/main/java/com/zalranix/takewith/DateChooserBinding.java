/*
 * Base of the generated binding for the simple date chooser layout; activity and viewModel are
 * binding variables that the screen sets after inflating.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import com.zalranix.takewith.ui.activity.SimpleDateChooserActivity;

/**
 * Binding of activity_simple_date_chooser.
 */
public abstract class DateChooserBinding extends BaseViewHolder {
    public SimpleDateChooserActivity activity;
    public DateChooserViewModel viewModel;

    public DateChooserBinding(DataBindingComponent component, View root) {
        super(root, 0, component);
    }

    public static DateChooserBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must set the
        // binding's root as the content view itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_simple_date_chooser, null, false);
    }
}
