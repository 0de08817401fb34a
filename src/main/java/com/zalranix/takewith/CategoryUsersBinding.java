/*
 * Data-binding base class for the category users screen. It holds the layout's container, its list
 * and the included toolbar binding, plus the variables the layout uses.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zalranix.takewith.ui.activity.CategoryUsersActivity;

/**
 * Binding of activity_category_users.
 */
public abstract class CategoryUsersBinding extends BaseViewHolder {
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final ToolbarIncludeBinding toolbarLayout;
    /**
     * Read by CategoryUsersBindingImpl's click handling. While it is null, a tap on the add button
     * does nothing.
     */
    public CategoryUsersActivity activity;
    public CategoryUsersViewModel viewModel;
    /** The category's owner, shown above the users. */
    public com.zalranix.takewith.datasource.db.table.User owner;

    public CategoryUsersBinding(DataBindingComponent component, View root, FrameLayout container, RecyclerView recyclerView, ToolbarIncludeBinding toolbarLayout) {
        super(root, 1, component);
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
    }
}
