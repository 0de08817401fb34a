/*
 * Adds the filter view model variable to the shared speed-dial screen binding. The view fields and
 * constructor come unchanged from SpeedDialBinding.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Binding of fragment_filter_tasks, with the view model variable.
 */
public abstract class FragmentFilterTasksBinding extends SpeedDialBinding {
    /**
     * This is null until assigned, and assigning it does not mark the binding dirty.
     */
    public FilterTasksViewModel vm;

    public FragmentFilterTasksBinding(DataBindingComponent component, View root, FrameLayout container, CoordinatorLayout coordinatorLayout, SpeedDialView fabMenu, ToolbarIncludeBinding fabDelegate) {
        super(component, root, container, coordinatorLayout, fabMenu, fabDelegate);
    }
}
