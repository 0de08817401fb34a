/*
 * Holds the views of the date and time chooser layout, passed in already found, plus activity and
 * view model variables. The generated implementation does the lookup and fills these fields.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.ui.activity.DateTimeChooserActivity;

/**
 * Binding of activity_date_time_chooser, with the activity and view model variables.
 */
public abstract class ActivityBinding extends BaseViewHolder {
    public final AppBarLayout appBarLayout;
    /**
     * The scrolling container of the form.
     */
    public final NestedScrollView container;
    /**
     * Holds the end date fields, separate from the start date.
     */
    public final LinearLayout endDateLayout;
    public final FloatingActionButton fab;
    /**
     * The duration switch.
     */
    public final SwitchCompat durationSwitch;
    /**
     * The list inside the form.
     */
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    /**
     * Both variables stay null until they are assigned.
     */
    public DateTimeChooserActivity activity;
    public TaskReminderViewModel viewModel;

    public ActivityBinding(DataBindingComponent component, View root, AppBarLayout appBarLayout, NestedScrollView container, LinearLayout endDateLayout, FloatingActionButton fab, SwitchCompat durationSwitch, RecyclerView recyclerView, MaterialToolbar toolbar) {
        // Passes 11 to BaseViewHolder, where the account binding passes 1.
        super(root, 11, component);
        this.appBarLayout = appBarLayout;
        this.container = container;
        this.endDateLayout = endDateLayout;
        this.fab = fab;
        this.durationSwitch = durationSwitch;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
