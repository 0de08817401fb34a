/*
 * Both public fields are mutable and start null.
 */
package com.zalranix.takewith;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A menu presenter's root menu and the listener told when its sub-menus open and close.
 */
public class MenuPresenterHost {
    public MenuBuilder menu;
    public StateListener callback;
}
