/*
 * Holds the views of the category editing screen, each set once by the constructor, with the
 * screen and category that bound expressions read. setActivity only stores the activity and does
 * not refresh any bound view. category has no setter here, so callers assign the field directly.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.ui.activity.EditCategoryActivity;

/**
 * Binding of activity_edit_category, with the activity and category variables.
 */
public abstract class EditCategoryActivityBinding extends BaseViewHolder {
    public final AppCompatImageView colorImage;
    public final LinearLayout container;
    public final FloatingActionButton fab;
    public final ToolbarIncludeBinding appBar;
    public EditCategoryActivity activity;
    public Category category;

    public EditCategoryActivityBinding(DataBindingComponent component, View root, AppCompatImageView colorImage, LinearLayout container, FloatingActionButton fab, ToolbarIncludeBinding appBar) {
        super(root, 1, component);
        this.colorImage = colorImage;
        this.container = container;
        this.fab = fab;
        this.appBar = appBar;
    }

    public void setActivity(EditCategoryActivity activity) {
        this.activity = activity;
    }
}
