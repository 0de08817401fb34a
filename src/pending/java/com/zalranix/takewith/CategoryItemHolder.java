/*
 * Wraps a CategoryViewHolder for RecyclerView: its root view becomes the item view, and the
 * wrapper is kept for binding.
 */
package com.zalranix.takewith;

import androidx.recyclerview.widget.RecyclerView;

/** Row of one category in the category menu, with its expandable section. */
public final class CategoryItemHolder extends RecyclerView.ViewHolder {
    public final CategoryViewHolder binding;

    public CategoryItemHolder(CategoryViewHolder binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
