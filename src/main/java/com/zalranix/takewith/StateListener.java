/*
 * Callback pair for asking whether a menu is tracked and reporting a selection change on it.
 */
package com.zalranix.takewith;

import androidx.appcompat.view.menu.MenuBuilder;

public interface StateListener {
    boolean contains(MenuBuilder item);

    void notifyChanged(MenuBuilder item, boolean selected);
}
