// Stand-in for com.yarolegovich.slidingrootnav.util.ActionBarToggleAdapter (SlidingRootNav library,
// not served): a DrawerLayout that ActionBarDrawerToggle can drive; opening, closing and the open
// state are taken from the sliding menu instead.
package com.yarolegovich.slidingrootnav.util;

import android.content.Context;

import androidx.drawerlayout.widget.DrawerLayout;

import com.yarolegovich.slidingrootnav.SlidingRootNavLayout;

public class ActionBarToggleAdapter extends DrawerLayout {

    private SlidingRootNavLayout adaptee;

    public ActionBarToggleAdapter(Context context) {
        super(context);
    }

    public void setAdaptee(SlidingRootNavLayout adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void openDrawer(int gravity) {
        adaptee.openMenu(true);
    }

    @Override
    public void closeDrawer(int gravity) {
        adaptee.closeMenu(true);
    }

    @Override
    public boolean isDrawerOpen(int drawerGravity) {
        return !adaptee.isMenuClosed();
    }

    @Override
    public boolean isDrawerVisible(int drawerGravity) {
        return !adaptee.isMenuClosed();
    }

    @Override
    public int getDrawerLockMode(int edgeGravity) {
        return adaptee.isMenuLocked() ? LOCK_MODE_LOCKED_CLOSED : LOCK_MODE_UNLOCKED;
    }
}
