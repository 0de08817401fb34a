/*
 * Plain holder of a menu's Handler and its list of open popups; it adds no behavior, so callers
 * keep the list in order themselves.
 */
package com.zalranix.takewith;

import android.os.Handler;

import java.util.ArrayList;

/**
 * A cascading menu: the handler its delayed sub-menu work is posted to, and its open popups
 * (PopupInfo), outermost first.
 */
public class CascadingMenu {
    public final Handler handler;
    public final ArrayList popups = new ArrayList();

    public CascadingMenu(Handler handler) {
        this.handler = handler;
    }
}
