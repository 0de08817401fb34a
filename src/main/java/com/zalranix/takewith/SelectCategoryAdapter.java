/*
 * Shows the categories that callers add to items in display order, one row each, the name indented
 * by level. Each bind sets the start padding to 16dp plus 16dp per level, e.g. level 2 gives 48dp,
 * and replaces the row's click listener. A click looks up the holder's position at that moment,
 * passes that category to the picker's callback, then dismisses the picker's dialog if one is set.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalranix.takewith.datasource.db.table.Category;

import java.util.ArrayList;

/**
 * Rows of the category picker's dialog: the flattened category tree, each row indented by its
 * level. A click hands the category to the picker's callback and closes the dialog.
 */
public final class SelectCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CategoryPicker picker;
    public final ArrayList items = new ArrayList();
    public final int indentWidth = DateUtils.dpToPx(16);

    public SelectCategoryAdapter(CategoryPicker picker) {
        this.picker = picker;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_select_category, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Category category = (Category) this.items.get(position);
        TextView title = holder.itemView.findViewById(R.id.title);
        title.setText(category.getName());
        title.setPaddingRelative(DateUtils.dpToPx(16) + category.getLevel() * this.indentWidth, title.getPaddingTop(),
                title.getPaddingEnd(), title.getPaddingBottom());
        title.setOnClickListener(view -> {
            // The position is read at click time because the bound position goes stale once items
            // change; NO_POSITION means the row is being removed, so the click is ignored.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            this.picker.callback.invoke(this.items.get(adapterPosition));
            MaterialDialog dialog = (MaterialDialog) this.picker.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }
}
