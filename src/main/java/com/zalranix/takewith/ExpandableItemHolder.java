/*
 * Abstract view holder for an expandable list row. It keeps the row's title, icon and arrow views,
 * a content layout, a nested RecyclerView and the ExpandableLayout that shows or hides the
 * content. The constructor fills only these view references, so controller and dataSource stay
 * null until assigned from outside.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

abstract public class ExpandableItemHolder extends BaseViewHolder {

    public final TextView titleView;
    public ItemType controller;
    public FiltersMenuItem dataSource;

    public final LinearLayout contentLayout;
    public static final int NONE = 0;
    public final RecyclerView listView;
    public final ExpandableLayout expandableLayout;
    public final ImageView iconView;

    public final ImageView arrowView;

    public ExpandableItemHolder(View inflate, ImageView arrowView, ImageView iconView, LinearLayout contentLayout, TextView titleView, RecyclerView listView, DataBindingComponent backInvokedListener, ExpandableLayout expandableLayout) {
        // The second base-constructor argument is always NONE, which is 0, for every subclass.
        super(inflate, NONE, backInvokedListener);
        this.arrowView = arrowView;
        this.expandableLayout = expandableLayout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.titleView = titleView;
    }
}
