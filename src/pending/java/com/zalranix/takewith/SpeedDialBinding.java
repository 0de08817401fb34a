package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Binding for a layout with a speed dial button over a coordinator layout and an included toolbar.
 */
public abstract class SpeedDialBinding extends BaseViewHolder {

    public final FrameLayout frameLayout;

    public final ToolbarIncludeBinding fabDelegate;

    public final CoordinatorLayout coordinatorLayout;

    public final SpeedDialView speedDialView;

    public SpeedDialBinding(BindingComponent dataBindingComponent, View view2, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout, SpeedDialView speedDialView, ToolbarIncludeBinding toolbarBinding) {
        super(view2, 1, dataBindingComponent);

        this.frameLayout = frameLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.speedDialView = speedDialView;
        this.fabDelegate = toolbarBinding;
    }
}
