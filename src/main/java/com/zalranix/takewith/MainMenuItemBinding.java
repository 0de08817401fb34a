/*
 * Holds the views of an expandable main-menu row, each set once by the constructor. It also has
 * two mutable variables, handler and itemType, that are assigned after construction. The 0 passed
 * to the base constructor declares no observable local fields.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Binding of view_main_menu_expandable_item.
 */
public abstract class MainMenuItemBinding extends BaseViewHolder {
    public final LinearLayout header;
    public final ImageView icon;
    public final TextView title;
    public final ImageView arrow;
    public final ExpandableLayout expandable;
    public final RecyclerView recyclerView;
    /**
     * Null until assigned; the constructor never sets it.
     */
    public FiltersMenuItem handler;
    /**
     * Null until assigned, like handler.
     */
    public ItemType itemType;

    public MainMenuItemBinding(DataBindingComponent component, View root, LinearLayout header, ImageView icon, TextView title, ImageView arrow, ExpandableLayout expandable, RecyclerView recyclerView) {
        super(root, 0, component);
        this.header = header;
        this.icon = icon;
        this.title = title;
        this.arrow = arrow;
        this.expandable = expandable;
        this.recyclerView = recyclerView;
    }
}
