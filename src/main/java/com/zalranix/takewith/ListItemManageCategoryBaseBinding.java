/*
 * An abstract binding for a category row. It keeps the item layout, indent view, colour view and
 * name text given to it, plus the Category whose name and colour a subclass writes into the row.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalranix.takewith.datasource.db.table.Category;

/**
 * Binding of list_item_manage_category.
 */
public abstract class ListItemManageCategoryBaseBinding extends BaseViewHolder {
    public final LinearLayout itemLayout;
    public final View indentView;
    public final ImageView colorView;
    public final TextView nameText;
    /**
     * Subclasses read this when binding; it stays null until assigned.
     */
    public Category category;

    public ListItemManageCategoryBaseBinding(DataBindingComponent component, View root, LinearLayout itemLayout, View indentView, ImageView colorView, TextView nameText) {
        super(root, 0, component);
        this.itemLayout = itemLayout;
        this.indentView = indentView;
        this.colorView = colorView;
        this.nameText = nameText;
    }
}
