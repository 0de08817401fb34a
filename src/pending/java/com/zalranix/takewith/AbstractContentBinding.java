/*
 * Abstract view binding that holds the layout's content frame, coordinator layout, floating action
 * button and included toolbar binding, all fixed at construction and passed with the root view and
 * binding component to the dn3 superclass.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AbstractContentBinding extends dn3 {

    public final ToolbarIncludeBinding bottomSheet;
    public final FrameLayout contentContainer;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * The only non-final field, so it stays null until it is assigned after construction.
     */
    public PageModel pageBinding;
    public final FloatingActionButton micFab;

    public AbstractContentBinding(ta0 dataBindingComponent, View view, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton, ToolbarIncludeBinding toolbarIncludeBinding) {
        super(view, 1, dataBindingComponent);
        this.contentContainer = frameLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.micFab = floatingActionButton;
        this.bottomSheet = toolbarIncludeBinding;
    }
}
