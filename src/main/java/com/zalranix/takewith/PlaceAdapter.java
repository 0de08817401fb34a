/*
 * Shows one name per row for lists of Place or Thing, choosing the row layout by kind and binding
 * every layout into the same PlaceItemBinding. setItems swaps the whole list, and an optional
 * menuListener receives the clicked icon view and the row position.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.Thing;

import java.util.ArrayList;
import java.util.List;

/**
 * List of places (kind 0), things (kind 1) or today's places (kind 2), one name per row; a click
 * on a row goes to listener with its position.
 */
public class PlaceAdapter extends RecyclerView.Adapter<ItemViewHolder2> {
    public final Object listener;
    public final ItemMenuClickListener menuListener;
    public final int kind;
    public final ArrayList items = new ArrayList();

    public PlaceAdapter(ItemClickListener listener, ItemMenuClickListener menuListener, int kind) {
        this.listener = listener;
        this.menuListener = menuListener;
        this.kind = kind;
    }

    /**
     * The cast is unchecked, so a wrong T throws ClassCastException where the result is used.
     */
    public final <T> T getItem(int position) {
        return (T) this.items.get(position);
    }

    public final void setItems(List list) {
        int size = this.items.size();
        // Removing and then inserting everything animates a full swap: 3 old and 5 new items
        // notify removal of positions 0..2, then insertion of 0..4.
        this.items.clear();
        notifyItemRangeRemoved(0, size);
        this.items.addAll(list);
        notifyItemRangeInserted(0, this.items.size());
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final ItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = this.kind == 0 ? R.layout.list_item_choose_place : this.kind == 1 ? R.layout.list_item_choose_thing : R.layout.list_item_today_place;
        return new ItemViewHolder2(this, (PlaceItemBinding) BindingInflater.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder2 holder, int position) {
        Object item = this.items.get(position);
        // Any item that is not a Place is cast to Thing, so the list must hold only those two
        // types.
        holder.binding.textView.setText(item instanceof Place ? ((Place) item).getName() : ((Thing) item).getName());
        if (this.menuListener != null) {
            // The position is read at click time, so it follows moves made after binding and can
            // be NO_POSITION while the row is being removed.
            holder.binding.imageView.setOnClickListener(v -> this.menuListener.onItemMenuClick(v, holder.getBindingAdapterPosition()));
        }
    }
}
