/*
 * Holds the search screen's container, coordinator layout, query field and toolbar, plus the
 * activity and query holder that a subclass binds to them.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalranix.takewith.ui.activity.SearchActivity;

/**
 * Binding of activity_search, with the activity and query variables.
 */
public abstract class ActivitySearchBinding extends BaseViewHolder {
    public final FrameLayout container;
    public final CoordinatorLayout coordinatorLayout;
    public final AppCompatEditText editText;
    public final MaterialToolbar toolbar;
    /**
     * Assigned after construction and null until then.
     */
    public SearchActivity activity;
    public SearchQueryHolder vm;

    public ActivitySearchBinding(DataBindingComponent component, View root, FrameLayout container, CoordinatorLayout coordinatorLayout, AppCompatEditText editText, MaterialToolbar toolbar) {
        // Zero observed fields are passed up, so the contents of neither variable is watched for
        // changes.
        super(root, 0, component);
        this.container = container;
        this.coordinatorLayout = coordinatorLayout;
        this.editText = editText;
        this.toolbar = toolbar;
    }
}
