/*
 * Data binding base for the settings screen. It keeps the container frame and the included toolbar
 * binding, and inflate builds a fresh instance.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;

/**
 * Binding of activity_settings.
 */
public abstract class SettingsBinding extends BaseViewHolder {
    public final FrameLayout container;
    /** The included toolbar; set by the binding implementation once the views are mapped. */
    public ToolbarIncludeBinding toolbar;

    public SettingsBinding(DataBindingComponent component, View root, FrameLayout container) {
        super(root, 0, component);
        this.container = container;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // A null parent and attachToParent false leave the root view detached, so the caller must
        // place it in a hierarchy itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_settings, null, false);
    }
}
