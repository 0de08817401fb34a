/*
 * DrawerLayout subclass with the two usual constructors, plus a static test of whether a child
 * counts as a drawer.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer layout whose drawers slide in from the left or right edge.
 */
public class SideDrawerLayout extends DrawerLayout {
    public SideDrawerLayout(Context context) {
        super(context);
    }

    public SideDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A child is a drawer when its layout gravity, resolved for its layout direction, holds LEFT
     * or RIGHT.
     */
    public static boolean isDrawerView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Children without DrawerLayout params, including those with null params, are never
        // drawers.
        if (!(params instanceof DrawerLayout.LayoutParams)) {
            return false;
        }
        // START and END are resolved against the child's layout direction. For example, START in a
        // right-to-left layout becomes RIGHT.
        int gravity = GravityCompat.getAbsoluteGravity(((DrawerLayout.LayoutParams) params).gravity, view.getLayoutDirection());
        // Only the horizontal bits are tested, so a gravity that also holds vertical bits, such as
        // LEFT with CENTER_VERTICAL, still counts.
        return (gravity & Gravity.LEFT) != 0 || (gravity & Gravity.RIGHT) != 0;
    }
}
