/*
 * Wraps one place item's views for a RecyclerView and reports clicks on its container to the
 * adapter's listener, with the item's position at click time.
 */
package com.zalranix.takewith;

import android.view.View;

public final class ItemViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener {
    public final PlaceItemBinding binding;
    public final PlaceAdapter adapter;

    public ItemViewHolder2(PlaceAdapter placeAdapter, PlaceItemBinding binding) {
        super(binding.root);
        this.adapter = placeAdapter;
        this.binding = binding;
        binding.container.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view != null) {
            ItemClickListener itemClickListener = (ItemClickListener) this.adapter.listener;
            // Read at click time so it reflects moves since binding; it may be
            // RecyclerView.NO_POSITION, -1, and is passed on unchanged.
            int bindingAdapterPosition = getBindingAdapterPosition();
            itemClickListener.onItemClick(view, bindingAdapterPosition);
        }
    }
}
