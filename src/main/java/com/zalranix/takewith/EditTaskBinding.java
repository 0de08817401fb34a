/*
 * Holds the views of the task editing screen. These are the name field, a priority color view, the
 * date section as a nested binding, and separate lists for sub-tasks, files, places and things.
 * The place and thing lists each sit inside their own layout. Every view is set once by the
 * constructor, while activity, viewModel and task start null and have no setters here.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.ui.activity.EditTaskActivity;

/**
 * Binding of activity_edit_task, with the activity, view model and task variables.
 */
public abstract class EditTaskBinding extends BaseViewHolder {
    public final AppBarLayout appBarLayout;
    public final NestedScrollView container;
    public final CoordinatorLayout coordinatorLayout;
    public final FloatingActionButton fab;
    public final RecyclerView filesRecycler;
    public final AppCompatEditText nameEditText;
    public final LinearLayout placeLayout;
    public final RecyclerView placeRecycler;
    /**
     * This field is typed as a plain View, so only general View calls apply to it without a cast.
     */
    public final View priorityColorView;
    public final RecyclerView subTaskRecycler;
    public final EditTaskDateBinding dateLayout;
    public final LinearLayout thingLayout;
    public final RecyclerView thingRecycler;
    public final MaterialToolbar toolbar;
    /**
     * Nothing here copies these into dateLayout, which holds fields of the same names. The fields
     * of each binding must be assigned separately.
     */
    public EditTaskActivity activity;
    public AddTaskViewModel viewModel;
    public Task task;

    public EditTaskBinding(DataBindingComponent component, View root, AppBarLayout appBarLayout, NestedScrollView container, CoordinatorLayout coordinatorLayout, FloatingActionButton fab, RecyclerView filesRecycler, AppCompatEditText nameEditText, LinearLayout placeLayout, RecyclerView placeRecycler, View priorityColorView, RecyclerView subTaskRecycler, EditTaskDateBinding dateLayout, LinearLayout thingLayout, RecyclerView thingRecycler, MaterialToolbar toolbar) {
        super(root, 1, component);
        this.appBarLayout = appBarLayout;
        this.container = container;
        this.coordinatorLayout = coordinatorLayout;
        this.fab = fab;
        this.filesRecycler = filesRecycler;
        this.nameEditText = nameEditText;
        this.placeLayout = placeLayout;
        this.placeRecycler = placeRecycler;
        this.priorityColorView = priorityColorView;
        this.subTaskRecycler = subTaskRecycler;
        this.dateLayout = dateLayout;
        this.thingLayout = thingLayout;
        this.thingRecycler = thingRecycler;
        this.toolbar = toolbar;
    }
}
