/*
 * Holds the seven-days screen's container, speed dial and toolbar include, along with the fragment
 * and view model variables the layout can bind. inflate creates it from fragment_seven_days_tasks
 * through DataBindingUtil. The constructor hands the root and component to BaseViewHolder and then
 * stores the three views.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Binding of fragment_seven_days_tasks: the toolbar, the container of the task list and the speed
 * dial.
 */
public abstract class FragmentSevenDaysTasksBinding extends BaseViewHolder {
    public final FrameLayout container;
    public final SpeedDialView fabMenu;
    /**
     * Holds the included toolbar's binding, typed ToolbarIncludeBinding, under the name
     * bottomSheet.
     */
    public final ToolbarIncludeBinding bottomSheet;
    public SevenDaysTasksFragment pageBinding;
    /**
     * Both variables stay null until assigned, and nothing here checks them.
     */
    public SevenDaysViewModel viewModel;

    public FragmentSevenDaysTasksBinding(DataBindingComponent component, View root, FrameLayout container, SpeedDialView fabMenu, ToolbarIncludeBinding bottomSheet) {
        super(root, 1, component);
        this.container = container;
        this.fabMenu = fabMenu;
        this.bottomSheet = bottomSheet;
    }

    public static FragmentSevenDaysTasksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent; with false, parent only supplies
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_seven_days_tasks, parent, attachToParent);
    }
}
