/*
 * Data-binding class for activity_things. It exposes the layout's container, list, empty text,
 * action button and included toolbar binding, plus the activity and view model that are set as
 * binding variables after inflation.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.ui.activity.ThingsActivity;

/**
 * Binding of activity_things.
 */
public abstract class ThingsBinding extends BaseViewHolder {
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final FloatingActionButton fab;
    public final ToolbarIncludeBinding appBar;
    public ThingsActivity activity;
    public ThingsViewModel viewModel;

    public ThingsBinding(DataBindingComponent component, View root, FrameLayout container, RecyclerView recyclerView, TextView emptyView, FloatingActionButton fab, ToolbarIncludeBinding appBar) {
        super(root, 1, component);
        this.container = container;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.fab = fab;
        this.appBar = appBar;
    }

    public static ThingsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller sets the root as its content
        // view. The generic inflate is cast to this type by inference.
        return DataBindingUtil.inflate(inflater, R.layout.activity_things, null, false);
    }
}
