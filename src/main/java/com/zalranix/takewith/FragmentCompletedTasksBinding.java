/*
 * Holds the completed-tasks screen's container and the binding of its included toolbar. The static
 * inflate helper inflates fragment_completed_tasks through DataBindingUtil, which creates the
 * binding class generated for that layout.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;

/**
 * Binding of fragment_completed_tasks.
 */
public abstract class FragmentCompletedTasksBinding extends BaseViewHolder {
    public final FrameLayout container;
    public final ToolbarIncludeBinding toolbarLayout;

    public FragmentCompletedTasksBinding(DataBindingComponent component, View root, FrameLayout container, ToolbarIncludeBinding toolbarLayout) {
        super(root, 1, component);
        this.container = container;
        this.toolbarLayout = toolbarLayout;
    }

    public static FragmentCompletedTasksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the new root is added to parent; with false, parent only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_completed_tasks, parent, attachToParent);
    }
}
