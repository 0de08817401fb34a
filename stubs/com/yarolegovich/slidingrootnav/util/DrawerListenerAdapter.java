// Stand-in for com.yarolegovich.slidingrootnav.util.DrawerListenerAdapter (SlidingRootNav library,
// not served): passes the menu's movement on to a DrawerLayout listener (such as
// ActionBarDrawerToggle), with the menu view as the drawer.
package com.yarolegovich.slidingrootnav.util;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

public class DrawerListenerAdapter implements DragListener, DragStateListener {

    public DrawerLayout.DrawerListener adaptee;
    public View drawer;

    @Override
    public void onDrag(float progress) {
        adaptee.onDrawerSlide(drawer, progress);
    }

    @Override
    public void onDragStart() {
        adaptee.onDrawerStateChanged(DrawerLayout.STATE_DRAGGING);
    }

    @Override
    public void onDragEnd(boolean isMenuOpened) {
        if (isMenuOpened) {
            adaptee.onDrawerOpened(drawer);
        } else {
            adaptee.onDrawerClosed(drawer);
        }
        adaptee.onDrawerStateChanged(DrawerLayout.STATE_IDLE);
    }
}
