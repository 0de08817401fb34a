/*
 * Holds the places screen's list, empty-state text and included toolbar, plus the activity and
 * view model that a subclass binds to them.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalranix.takewith.ui.activity.PlacesActivity;

/**
 * Binding of activity_places.
 */
public abstract class ActivityPlacesBinding extends BaseViewHolder {
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final ToolbarIncludeBinding toolbarLayout;
    public PlacesActivity activity;
    public PlacesViewModel vm;

    public ActivityPlacesBinding(DataBindingComponent component, View root, RecyclerView recyclerView, TextView emptyView, ToolbarIncludeBinding toolbarLayout) {
        // One observed field is declared to the base class for this screen.
        super(root, 1, component);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.toolbarLayout = toolbarLayout;
    }
}
