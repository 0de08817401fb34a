/*
 * Holds the views of the account statistics layout that are found by id, plus the activity and
 * view model variables. The generated implementation fills in the fields.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalranix.takewith.ui.activity.AccountActivity;

/**
 * Binding of activity_account.
 */
public abstract class AccountBinding extends BaseViewHolder {
    public final LinearLayout container;
    public final TabLayout tabLayout;
    public final ToolbarIncludeBinding toolbarLayout;
    /** The statistics chart, found by its id once the root view is set. */
    public final LineChartView chart = (LineChartView) root.findViewById(R.id.chart);
    /**
     * The activity and viewModel variables stay null until they are assigned.
     */
    public AccountActivity activity;
    public AccountViewModel viewModel;

    public AccountBinding(DataBindingComponent component, View root, LinearLayout container, TabLayout tabLayout, ToolbarIncludeBinding toolbarLayout) {
        // The 1 is passed to BaseViewHolder together with the root view and component.
        super(root, 1, component);
        this.container = container;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
    }
}
