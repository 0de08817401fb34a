/*
 * Abstract list holder for a category row. It keeps the row's icon, header container, expandable
 * section, content container, divider, title and count labels, and a nested list of things, all
 * handed in by subclasses.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.Category;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class CategoryViewHolder extends BaseViewHolder {
    public static final int DEFAULT_TYPE = 0;

    public final ImageView icon;
    public final LinearLayout headerContainer;
    public final net.cachapa.expandablelayout.ExpandableLayout expandableLayout;
    public final LinearLayout contentContainer;
    public final View divider;
    public final TextView titleView;
    public final TextView countView;
    public final RecyclerView thingsList;

    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public Category category;

    public CategoryViewHolder(
            DataBindingComponent bindingComponent, View rootView, ImageView icon,
            RecyclerView thingsList, LinearLayout headerContainer,
            ExpandableLayout expandableLayout, LinearLayout contentContainer, View divider,
            TextView titleView, TextView countView
    ) {
        // Passes the root view, a fixed 0 and the binding component to the base class, in a
        // different order from the one this constructor receives them in.
        super(rootView, 0, bindingComponent);
        this.icon = icon;
        this.thingsList = thingsList;
        this.headerContainer = headerContainer;
        this.expandableLayout = expandableLayout;
        this.contentContainer = contentContainer;
        this.divider = divider;
        this.titleView = titleView;
        this.countView = countView;
    }

}
