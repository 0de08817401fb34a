/*
 * Keeps its own list of history items, replaced as a whole by setItems, and binds each row by
 * looking up its views by id. Click listeners read the adapter position at click time rather than
 * the position at bind time. A row that has moved since binding therefore still reports where it
 * is now.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.HistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of HistoryActivity (list_item_change_action): the change worded for the current user, bold
 * while not yet viewed. A row click goes to clickListener; the accept and reject buttons of a
 * project invitation go to menuListener.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final int currentUserId;
    public final ItemClickListener clickListener;
    public final ItemMenuClickListener menuListener;
    public final ArrayList items = new ArrayList();

    public HistoryAdapter(Context context, int currentUserId, ItemClickListener clickListener, ItemMenuClickListener menuListener) {
        this.context = context;
        this.currentUserId = currentUserId;
        this.clickListener = clickListener;
        this.menuListener = menuListener;
    }

    /** The item at position, or null outside the list. */
    public final HistoryItem getItem(int position) {
        // The range check lets callers pass a stale position, such as -1 from a row being removed,
        // and get null instead of an exception.
        return position >= 0 && position < this.items.size() ? (HistoryItem) this.items.get(position) : null;
    }

    public final void setItems(List list) {
        this.items.clear();
        this.items.addAll(list);
        // Every row is redrawn, because no per-item diff is computed.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the binding's root is kept. The holder is an anonymous subclass because
        // RecyclerView.ViewHolder is abstract.
        BaseViewHolder binding = BindingInflater.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_change_action, parent, false);
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unlike getItem, this throws on a bad position, but RecyclerView only binds positions
        // below getItemCount.
        HistoryItem item = (HistoryItem) this.items.get(position);
        View root = holder.itemView;
        TextView text = root.findViewById(R.id.textView);
        text.setText(item.getChangeAction().getChangeActionText(this.context, this.currentUserId));
        // A null viewed value means the change has no viewed record, so a new change shows bold
        // until it is marked viewed.
        text.setTypeface(null, item.getViewed() == null ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        // The position may be -1 if the row is being removed at click time; getItem answers such a
        // position with null.
        root.setOnClickListener(v -> this.clickListener.onItemClick(v, holder.getBindingAdapterPosition()));
        // Only an invitation to a shared project can be accepted or rejected.
        int answerVisibility = item.getChangeAction().getChangeType() == ChangeType.PROJECT_SHARED ? View.VISIBLE : View.GONE;
        View.OnClickListener answer = v -> this.menuListener.onItemMenuClick(v, holder.getBindingAdapterPosition());
        // Both buttons share one listener, and the view passed to it tells which button was
        // pressed.
        for (int id : new int[]{R.id.acceptButton, R.id.rejectButton}) {
            View button = root.findViewById(id);
            button.setVisibility(answerVisibility);
            button.setOnClickListener(answer);
        }
    }
}
