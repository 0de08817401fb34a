package com.zalranix.takewith;

/**
 * Contract for rows that show one menu item; MenuAdapter casts its row views to it.
 */
public interface MenuItemView {
    MenuItemImpl getItemData();
    void setItemData(MenuItemImpl menuItem);
}
