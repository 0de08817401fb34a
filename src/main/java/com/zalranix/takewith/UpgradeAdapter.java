/*
 * Inflates one paid-feature row per item of the given list and binds its Feature. Each holder
 * reports clicks, with its adapter position, to listener. The list is stored as given, not copied,
 * so a change to it needs a notify call on the adapter.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Features of the paid version, one row each; a click on a row goes to listener. */
public final class UpgradeAdapter extends RecyclerView.Adapter<UpgradeAdapter.Holder> {
    public final List items;
    public final ItemClickListener listener;

    public UpgradeAdapter(List items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((ListItemPaidFeatureBinding) BindingInflater.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_paid_feature, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        holder.binding.item = (Feature) this.items.get(position);
        // invalidateAll followed by executePendingBindings binds at once, so a recycled row does
        // not show its old feature until the next frame.
        holder.binding.invalidateAll();
        holder.binding.executePendingBindings();
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ListItemPaidFeatureBinding binding;

        public Holder(ListItemPaidFeatureBinding binding) {
            super(binding.root);
            this.binding = binding;
            binding.root.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // During a layout change the position can be NO_POSITION (-1), and the listener
            // receives it as is.
            UpgradeAdapter.this.listener.onItemClick(view, getBindingAdapterPosition());
        }
    }
}
