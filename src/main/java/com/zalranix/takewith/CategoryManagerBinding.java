/*
 * Generated-binding base for the category manager screen. It passes the root to BaseViewHolder and
 * keeps the coordinator layout, add button, list and included toolbar binding as final fields.
 */
package com.zalranix.takewith;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.ui.activity.CategoryManagerActivity;

/**
 * Binding of activity_category_manager, with the activity variable.
 */
public abstract class CategoryManagerBinding extends BaseViewHolder {
    public final CoordinatorLayout coordinatorLayout;
    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;
    public final ToolbarIncludeBinding toolbarLayout;
    /**
     * The bound activity, which stays null until the binding is given one.
     */
    public CategoryManagerActivity activity;

    public CategoryManagerBinding(DataBindingComponent component, View root, CoordinatorLayout coordinatorLayout, FloatingActionButton fab, RecyclerView recyclerView, ToolbarIncludeBinding toolbarLayout) {
        super(root, 1, component);
        this.coordinatorLayout = coordinatorLayout;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
    }
}
