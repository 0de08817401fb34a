/*
 * Generated-binding base for the calendars screen. It hands the root view to BaseViewHolder and
 * keeps the list and the included toolbar's binding as final fields for the activity.
 */
package com.zalranix.takewith;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_calendars.
 */
public abstract class CalendarsBinding extends BaseViewHolder {
    public final RecyclerView recyclerView;
    public final ToolbarIncludeBinding toolbarLayout;

    public CalendarsBinding(DataBindingComponent component, View root, RecyclerView recyclerView, ToolbarIncludeBinding toolbarLayout) {
        super(root, 1, component);
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
    }
}
