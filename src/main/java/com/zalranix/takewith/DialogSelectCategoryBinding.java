/*
 * Keeps the layout's RecyclerView in a final field, passed up with the root to BaseViewHolder.
 */
package com.zalranix.takewith;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of dialog_select_category.
 */
public abstract class DialogSelectCategoryBinding extends BaseViewHolder {
    public final RecyclerView recyclerView;

    public DialogSelectCategoryBinding(DataBindingComponent component, View root, RecyclerView recyclerView) {
        super(root, 0, component);
        this.recyclerView = recyclerView;
    }
}
