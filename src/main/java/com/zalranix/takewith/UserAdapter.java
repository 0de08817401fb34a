package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.User;

import java.util.ArrayList;

/** Users of a category, one row each; category is the category they belong to. */
public final class UserAdapter extends RecyclerView.Adapter<UserAdapter.Holder> {
    public final Object owner;
    public final ArrayList users = new ArrayList();
    public final ArrayList items = users;
    public Category category;

    public UserAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        return this.users.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((UserItemBinding) BindingInflater.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_category_user, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        holder.binding.user = (User) this.users.get(position);
        holder.binding.invalidateAll();
        holder.binding.executePendingBindings();
        holder.itemView.findViewById(R.id.userContextMenuButton).setOnClickListener(v -> ((ItemMenuClickListener) this.owner).onItemMenuClick(v, holder.getBindingAdapterPosition()));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final UserItemBinding binding;

        public Holder(UserItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
