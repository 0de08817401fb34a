/*
 * Holds the history screen's container, list and included toolbar binding, all set once, plus a
 * mutable HistoryViewModel variable that starts null.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_history.
 */
public abstract class HistoryActivityBinding extends BaseViewHolder {
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    /**
     * The toolbar is a nested binding rather than a view, so it has its own pending state for the
     * subclass to forward to.
     */
    public final ToolbarIncludeBinding toolbarLayout;
    public HistoryViewModel mViewModel;

    public HistoryActivityBinding(DataBindingComponent component, View root, FrameLayout container, RecyclerView recyclerView, ToolbarIncludeBinding toolbarLayout) {
        super(root, 1, component);
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
    }
}
