/*
 * Contract for views that hold and display a single menu item.
 */
package com.zalranix.takewith;

import androidx.appcompat.view.menu.MenuItemImpl;

public interface MenuItemView {
    MenuItemImpl getItemData();
    void setItemData(MenuItemImpl menuItem);
}
