/*
 * Abstract data binding for the widget settings screen that keeps its content container and
 * included toolbar binding. The 1 in the super call reserves one observed field.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;

/**
 * Binding of activity_widget_settings.
 */
public abstract class WidgetSettingsBinding extends BaseViewHolder {
    public final FrameLayout container;
    public final ToolbarIncludeBinding toolbarBinding;

    public WidgetSettingsBinding(DataBindingComponent component, View root, FrameLayout container, ToolbarIncludeBinding toolbarBinding) {
        super(root, 1, component);
        this.container = container;
        this.toolbarBinding = toolbarBinding;
    }

    public static WidgetSettingsBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_widget_settings, null, false);
    }
}
