/*
 * Binds the list in users to rows of one of two layouts, picked once by the things flag: today's
 * thing names, or category users with a menu button. Menu-button clicks go back to owner together
 * with the row's position, so owner must implement ItemMenuClickListener in user mode.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.Thing;
import com.zalranix.takewith.datasource.db.table.User;

import java.util.ArrayList;

/**
 * Users of a category, one row each; category is the category they belong to. With things set,
 * the rows are today's things instead, one name each.
 */
public final class UserAdapter extends RecyclerView.Adapter<UserAdapter.Holder> {
    public final Object owner;
    public final ArrayList users = new ArrayList();
    /**
     * Refers to the same list object as users, so a change made through either one is seen by
     * both.
     */
    public final ArrayList items = users;
    public Category category;
    public final boolean things;

    public UserAdapter(Object owner) {
        // Defaults to the user layout.
        this(owner, false);
    }

    public UserAdapter(Object owner, boolean things) {
        this.owner = owner;
        this.things = things;
    }

    @Override
    public final int getItemCount() {
        return this.users.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The flag is fixed at construction, so all rows of one adapter share a single layout and
        // viewType is never consulted.
        int layout = this.things ? R.layout.list_item_today_thing : R.layout.list_item_category_user;
        return new Holder(BindingInflater.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        // In things mode the list must hold Thing objects, and only their name is shown.
        if (this.things) {
            ((PlaceItemBinding) holder.binding).textView.setText(((Thing) this.users.get(position)).getName());
            return;
        }
        UserItemBinding binding = (UserItemBinding) holder.binding;
        binding.user = (User) this.users.get(position);
        // Marking every binding dirty and running it now makes a recycled row show its new user in
        // this frame instead of the one it showed before.
        binding.invalidateAll();
        binding.executePendingBindings();
        // The position is read when the click happens, not captured at bind time, so a row that
        // has moved still reports its current place; it can be NO_POSITION (-1) while the row is
        // being removed.
        holder.itemView.findViewById(R.id.userContextMenuButton).setOnClickListener(v -> ((ItemMenuClickListener) this.owner).onItemMenuClick(v, holder.getBindingAdapterPosition()));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final BaseViewHolder binding;

        public Holder(BaseViewHolder binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
