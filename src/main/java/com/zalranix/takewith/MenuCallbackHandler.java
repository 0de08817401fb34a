/*
 * Forwards a toolbar menu's mode changes to the window callback of the ToolbarActionBar held as
 * owner. It never consumes item selections. On a mode change it either reports the support action
 * bar panel as closed, or it lets the callback prepare the options panel and then reports that
 * panel opened.
 */
package com.zalranix.takewith;

import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Menu callback picked by kind: 5 serves a ToolbarActionBar's menu.
 */
public final class MenuCallbackHandler implements MenuBuilder.Callback {
    public final Object owner;
    public final int kind;

    public MenuCallbackHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Item clicks go through the toolbar's own listener, so none is handled here.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    /**
     * A showing overflow menu means the panel closed; otherwise the menu is offered for
     * preparing and, when accepted, reported as opened.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // The cast assumes a ToolbarActionBar owner; any other owner throws ClassCastException
        // here.
        ToolbarActionBar actionBar = (ToolbarActionBar) this.owner;
        Window.Callback callback = actionBar.windowCallback;
        if (actionBar.wrapper.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
    }
}
