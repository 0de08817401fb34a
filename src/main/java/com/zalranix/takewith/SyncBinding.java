/*
 * Holds the views of the sync screen's layout, namely an error area with its message text and the
 * included toolbar, plus the SyncActivity given through setActivity.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalranix.takewith.ui.activity.SyncActivity;

/**
 * Binding of activity_sync.
 */
public abstract class SyncBinding extends BaseViewHolder {
    public final LinearLayout errorLayout;
    public final TextView errorTextView;
    public final ToolbarIncludeBinding toolbarLayout;
    /**
     * Null until setActivity is called.
     */
    public SyncActivity activity;

    public SyncBinding(DataBindingComponent component, View root, LinearLayout errorLayout, TextView errorTextView, ToolbarIncludeBinding toolbarLayout) {
        super(root, 1, component);
        this.errorLayout = errorLayout;
        this.errorTextView = errorTextView;
        this.toolbarLayout = toolbarLayout;
    }

    public void setActivity(SyncActivity activity) {
        this.activity = activity;
    }
}
