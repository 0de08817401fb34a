/*
 * Abstract data-binding holder for the task editing screen. A subclass passes each view to the
 * constructor, which stores it in a final field. The mutable activity, controller and task fields
 * are not set there and stay null until assigned after construction.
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

public abstract class EditTaskActivityBinding extends dn3 {

    public final AppBarLayout appBar;
    public final NestedScrollView scrollView;
    public final CoordinatorLayout coordinator;
    public final FloatingActionButton fab;
    public final RecyclerView tagList;
    public final AppCompatEditText titleInput;
    public final RecyclerView list;
    public final LinearLayout container;
    /**
     * Not set by the constructor, so code reading it before assignment sees null.
     */
    public EditTaskActivity activity;
    public AddTaskViewModel controller;
    public Task task;
    public final RecyclerView recycler;
    public final View divider;
    public final Divider div;
    public final LinearLayout footer;
    public final RecyclerView subtaskList;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are positional, and their order differs from the field order: container and
     * recycler come before divider, and list sits between divider and div. Swapping two
     * RecyclerView arguments still compiles but binds the wrong views.
     */
    public EditTaskActivityBinding(ta0 dataBindingComponent, View view,
                                   AppBarLayout appBarLayout, NestedScrollView nestedScrollView, CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton,
                                   RecyclerView tagList, AppCompatEditText titleInput,
                                   LinearLayout container, RecyclerView recycler, View divider, RecyclerView list, Divider div,
                                   LinearLayout footer,
                                   RecyclerView subtaskList, MaterialToolbar toolbar) {
        super(view, 1, dataBindingComponent);
        this.appBar = appBarLayout;
        this.scrollView = nestedScrollView;
        this.coordinator = coordinatorLayout;
        this.fab = floatingActionButton;
        this.tagList = tagList;
        this.titleInput = titleInput;
        this.container = container;
        this.recycler = recycler;
        this.divider = divider;
        this.list = list;
        this.div = div;
        this.footer = footer;
        this.subtaskList = subtaskList;
        this.toolbar = toolbar;
    }

}
