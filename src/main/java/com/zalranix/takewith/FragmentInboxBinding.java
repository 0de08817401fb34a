/*
 * Adds the inbox view model variable to the shared speed-dial screen binding, leaving the views
 * and constructor as SpeedDialBinding defines them.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Binding of fragment_inbox, with the view model variable.
 */
public abstract class FragmentInboxBinding extends SpeedDialBinding {
    /**
     * This stays null until assigned, and assigning it requests no rebind.
     */
    public InboxViewModel vm;

    public FragmentInboxBinding(DataBindingComponent component, View root, FrameLayout container, CoordinatorLayout coordinatorLayout, SpeedDialView fabMenu, ToolbarIncludeBinding fabDelegate) {
        super(component, root, container, coordinatorLayout, fabMenu, fabDelegate);
    }
}
