/*
 * Data binding base for the snooze screen. It holds the activity its click handlers act on, which
 * stays null until set.
 */
package com.zalranix.takewith;

import android.view.View;
import com.zalranix.takewith.ui.activity.SnoozeActivity;

/**
 * Binding of activity_snooze.
 */
public abstract class SnoozeBinding extends BaseViewHolder {
    public SnoozeActivity activity;

    public SnoozeBinding(DataBindingComponent component, View root) {
        super(root, 0, component);
    }
}
