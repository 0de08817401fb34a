/*
 * Builds a category row binding from a root view. mapBindings collects four views, the private
 * constructor casts them to the expected types and clears their tags, and invalidateAll then
 * schedules the first bind. executeBindings writes the category name and its colour filter.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zalranix.takewith.datasource.db.table.Category;

public final class ListItemManageCategoryBinding extends ListItemManageCategoryBaseBinding {
    /**
     * No ids are ever put into this table, so mapBindings receives it empty.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    public ListItemManageCategoryBinding(View view) {
        // Four views are collected, and their order in the array decides which field each one
        // fills in the constructor below.
        this(view, BaseViewHolder.mapBindings(view, 4, null, viewsWithIds));
    }

    private ListItemManageCategoryBinding(View view, Object[] bindings) {
        // Each cast fails with a ClassCastException if a view comes back as a different type.
        super(null, view, (LinearLayout) bindings[0], (View) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((ImageView) bindings[2]).setTag(null);
        ((TextView) bindings[3]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bit 2 comes from invalidateAll. Bit 1 is in the mask but is set only through the initial
        // -1.
        if ((flags & 3L) != 0L) {
            Category category = this.category;
            TextViewBindingAdapter.setText(this.nameText, category != null ? category.getName() : null);
            // A null category clears the name and passes 0 to setColorFilter.
            this.colorView.setColorFilter(category != null ? category.getColor() : 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when the flag is 0, so the result matches the other bindings.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
