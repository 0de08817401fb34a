/*
 * Adapts a mixed list of Place, Thing and filter items to RecyclerView rows. The layout resource
 * id itself serves as the view type, so onCreateViewHolder can inflate it directly through
 * BindingInflater. The constructor used decides the callbacks: the editable form wires
 * clickListener and menuListener on each row, while the filters form sets only menuItem as the
 * click listener of every row. setItems swaps the whole list in one step, with a remove notice
 * followed by an insert notice.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.Thing;

import java.util.ArrayList;
import java.util.List;

/**
 * List of a task's places or things (rows of list_item_edit_task_place / _thing): a row click goes
 * to clickListener, the delete button, shown when editable, to menuListener. Built for the main
 * menu's filters row, it lists that row's filters; a click goes to the row, and the filter with
 * selectedKey is shown selected.
 */
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final boolean editable;
    public final ItemClickListener clickListener;
    public final ItemMenuClickListener menuListener;
    public final FiltersMenuItem menuItem;
    public final ArrayList items = new ArrayList();
    /**
     * This is compared with each filter's key only while a row binds, so changing it alone redraws
     * nothing until the rows are bound again.
     */
    public String selectedKey;

    public ItemAdapter(boolean editable, ItemClickListener clickListener, ItemMenuClickListener menuListener) {
        this.editable = editable;
        this.clickListener = clickListener;
        this.menuListener = menuListener;
        this.menuItem = null;
    }

    public ItemAdapter(FiltersMenuItem menuItem) {
        this.editable = false;
        this.clickListener = null;
        this.menuListener = null;
        this.menuItem = menuItem;
    }

    public final void setItems(List list) {
        // The old size is read before clear, so the removal notice covers every old row. For
        // example, 3 old rows and 2 new ones give remove(0,3) and then insert(0,2).
        int size = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, size);
        // A null list leaves the adapter empty after the removal.
        if (list != null) {
            this.items.addAll(list);
            notifyItemRangeInserted(0, this.items.size());
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = this.items.get(position);
        if (item instanceof Place) {
            return R.layout.list_item_edit_task_place;
        }
        // Anything that is neither a Place nor a Thing is treated as a filter row and is cast to
        // MenuItemData in onBindViewHolder.
        return item instanceof Thing ? R.layout.list_item_edit_task_thing : R.layout.view_main_menu_sub_item;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id taken from getItemViewType, so it is passed straight to the
        // inflater as the layout to inflate.
        BaseViewHolder binding = BindingInflater.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        // An anonymous holder is enough, because the binding is looked up again from the root view
        // on every bind.
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = this.items.get(position);
        View root = holder.itemView;
        View deleteButton = null;
        // The binding comes from the recycled root, so its concrete class matches the layout that
        // the view type chose.
        BaseViewHolder binding = BindingInflater.getBinding(root);
        if (item instanceof Place) {
            ListItemEditTaskPlaceBindingImpl placeBinding = (ListItemEditTaskPlaceBindingImpl) binding;
            placeBinding.firstTextView.setText(((Place) item).getName());
            deleteButton = placeBinding.firstImageView;
        } else if (item instanceof Thing) {
            ListItemEditTaskThingBinding thingBinding = (ListItemEditTaskThingBinding) binding;
            thingBinding.title.setText(((Thing) item).getName());
            deleteButton = thingBinding.deleteThingButton;
        } else {
            // The item is tagged on the row under R.id.data because one listener, menuItem, is
            // shared by every filter row and receives only the view.
            root.setTag(R.id.data, item);
            ((MenuItemData) item).bind(root);
            // This is false while selectedKey is null, so no row is selected until a key is set.
            root.setSelected(((MenuItemData) item).key.equals(this.selectedKey));
            root.setOnClickListener(this.menuItem);
            // Filter rows stop here, because they have no delete button to set up.
            return;
        }
        // GONE rather than INVISIBLE, so a row that is not editable keeps no space for the button.
        deleteButton.setVisibility(this.editable ? View.VISIBLE : View.GONE);
        if (this.menuListener != null) {
            // The position is read when the click happens, not at bind time, so it stays correct
            // after rows above are inserted or removed without a rebind.
            deleteButton.setOnClickListener(v -> this.menuListener.onItemMenuClick(v, holder.getBindingAdapterPosition()));
        }
        if (this.clickListener != null) {
            root.setOnClickListener(v -> this.clickListener.onItemClick(v, holder.getBindingAdapterPosition()));
        }
    }
}
