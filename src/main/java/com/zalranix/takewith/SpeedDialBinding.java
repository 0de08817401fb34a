/*
 * Data-binding holder for a layout with a frame container, a coordinator layout, a SpeedDialView
 * menu and an included toolbar binding, each stored exactly as given.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.leinardi.android.speeddial.SpeedDialView;

public abstract class SpeedDialBinding extends BaseViewHolder {

    public final FrameLayout container;

    /**
     * Holds the included toolbar binding passed as toolbarBinding.
     */
    public final ToolbarIncludeBinding fabDelegate;

    public final CoordinatorLayout coordinatorLayout;

    public final SpeedDialView fabMenu;

    public SpeedDialBinding(DataBindingComponent dataBindingComponent, View view2, FrameLayout container, CoordinatorLayout coordinatorLayout, SpeedDialView fabMenu, ToolbarIncludeBinding toolbarBinding) {
        super(view2, 1, dataBindingComponent);

        this.container = container;
        this.coordinatorLayout = coordinatorLayout;
        this.fabMenu = fabMenu;
        this.fabDelegate = toolbarBinding;
    }
}
