/*
 * Two hooks for hover changes in a cascading menu, each given the menu and the item concerned.
 */
package com.zalranix.takewith;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Told when the pointer enters or leaves an item of a cascading menu.
 */
public interface MenuItemHoverCallback {
    void scheduleRemove(MenuBuilder menu, MenuItemImpl item);

    void onMenuItemRemoved(MenuBuilder menu, MenuItem item);
}
