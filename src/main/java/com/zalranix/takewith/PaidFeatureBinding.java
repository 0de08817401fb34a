/*
 * Holds the views of the paid-feature screen, including the included toolbar's binding, plus the
 * activity and Feature variables that PaidFeatureBindingImpl reads when binding.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalranix.takewith.ui.activity.PaidFeatureActivity;

/**
 * Binding of activity_paid_feature.
 */
public abstract class PaidFeatureBinding extends BaseViewHolder {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final ToolbarIncludeBinding toolbarLayout;
    public PaidFeatureActivity activity;
    /**
     * Assigning feature marks nothing dirty. It is applied on the next executeBindings after
     * invalidateAll.
     */
    public Feature feature;

    public PaidFeatureBinding(DataBindingComponent component, View root, LinearLayout container, ImageView icon, TextView title, TextView subtitle, ToolbarIncludeBinding toolbarLayout) {
        // The component is passed on unchanged with the root view.
        super(root, 1, component);
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.toolbarLayout = toolbarLayout;
    }
}
