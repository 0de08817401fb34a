/*
 * Immutable holder of one popup's menu.
 */
package com.zalranix.takewith;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * One open popup of a cascading menu and the menu it shows.
 */
public final class PopupInfo {
    public final MenuBuilder menu;

    public PopupInfo(MenuBuilder menu) {
        this.menu = menu;
    }
}
