/*
 * Passes menu close and open events on to the delegate's panels. notifyChanged finds the panel
 * that owns the closing menu, or that menu's root for a submenu, and closes it. contains reports
 * an opened root menu to the window callback.
 */
package com.zalranix.takewith;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public final class PanelMenuPresenterCallback implements MenuListener, StateListener {
    public final BackCallbackListener delegate;

    public PanelMenuPresenterCallback(BackCallbackListener backCallbackListener) {
        this.delegate = backCallbackListener;
    }

    @Override // com.zalranix.takewith.MenuListener
    public void notifyChanged(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        PanelState panelState;
        MenuBuilder rootMenu = menuBuilder.getRootMenu();
        // A submenu is looked up through its root, since panels hold root menus.
        boolean isSubMenu = rootMenu != menuBuilder;
        if (isSubMenu) {
            menuBuilder = rootMenu;
        }
        BackCallbackListener appCompatDelegateImpl = this.delegate;
        PanelState[] panelStateArr = appCompatDelegateImpl.panels;
        // A null panel array counts as empty, so no panel is found and nothing is closed.
        int length = panelStateArr != null ? panelStateArr.length : 0;
        int index = 0;
        while (true) {
            if (index < length) {
                PanelState candidate = panelStateArr[index];
                if (candidate != null && candidate.menu == menuBuilder) {
                    panelState = candidate;
                    break;
                }
                index++;
            } else {
                panelState = null;
                break;
            }
        }
        if (panelState != null) {
            // For a submenu, the root's panel is switched with rootMenu and then closed with true,
            // whatever allMenusAreClosing says.
            if (isSubMenu) {
                appCompatDelegateImpl.switchPanel(panelState.featureId, panelState, rootMenu);
                appCompatDelegateImpl.closePanel(panelState, true);
                return;
            }
            appCompatDelegateImpl.closePanel(panelState, allMenusAreClosing);
        }
    }

    @Override // com.zalranix.takewith.StateListener
    public boolean contains(MenuBuilder menuBuilder) {
        Window.Callback callback;
        // Only root menus are reported, with feature id 108, and only while the delegate has a
        // menu presenter and a window callback and is not destroyed. The method returns true in
        // every case.
        if (menuBuilder == menuBuilder.getRootMenu()) {
            BackCallbackListener appCompatDelegateImpl = this.delegate;
            if (appCompatDelegateImpl.hasMenuPresenter && (callback = appCompatDelegateImpl.window.getCallback()) != null && !appCompatDelegateImpl.destroyed) {
                callback.onMenuOpened(108, menuBuilder);
            }
        }
        return true;
    }
}
