/*
 * Holds the upgrade screen's collapsing title, toolbar, container and product list, plus the
 * activity and view model that a subclass binds to them.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zalranix.takewith.ui.activity.UpgradeActivity;

/**
 * Binding of activity_upgrade.
 */
public abstract class ActivityUpgradeBinding extends BaseViewHolder {
    public final CollapsingToolbarLayout title;
    public final MaterialToolbar toolbar;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public UpgradeActivity activity;
    public UpgradeViewModel viewModel;

    public ActivityUpgradeBinding(DataBindingComponent component, View root, CollapsingToolbarLayout title, MaterialToolbar toolbar, LinearLayout container, RecyclerView recyclerView) {
        // Three observed fields are declared, matching the three view-model values that
        // ActivityUpgradeBindingImpl watches in slots 0 to 2.
        super(root, 3, component);
        this.title = title;
        this.toolbar = toolbar;
        this.container = container;
        this.recyclerView = recyclerView;
    }
}
