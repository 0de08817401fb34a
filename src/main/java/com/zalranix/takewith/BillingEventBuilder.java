package com.zalranix.takewith;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Picked by kind: 7 reports a ToolbarActionBar's sub-menus opening and its menus closing to the
 * window callback.
 */
public final class BillingEventBuilder implements MenuPresenter.Callback {
    public final Object owner;
    public final int kind;
    private boolean closing;

    public BillingEventBuilder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        ((ToolbarActionBar) this.owner).windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, subMenu);
        return true;
    }

    /**
     * Closing popups can call back here, so a close already under way is not repeated.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (closing) {
            return;
        }
        closing = true;
        ToolbarActionBar actionBar = (ToolbarActionBar) this.owner;
        actionBar.wrapper.toolbar.dismissPopupMenus();
        actionBar.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        closing = false;
    }
}
