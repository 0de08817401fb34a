/*
 * The item view is the binding's root, so the draggable base class and the binding share one view
 * tree. The adapter argument is accepted but not stored.
 */
package com.zalranix.takewith;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

/**
 * Row of CategoryAdapter: holds the list_item_manage_category binding; the row can be dragged.
 */
public final class ManageCategoryViewHolder extends AbstractDraggableItemViewHolder {
    public final ListItemManageCategoryBaseBinding binding;

    public ManageCategoryViewHolder(CategoryAdapter adapter, ListItemManageCategoryBaseBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
