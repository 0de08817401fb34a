package com.zalranix.takewith;

/** Row of the filters menu section; key is the filter id handed on when the row is clicked. */
public final class MenuItemData {
    public final String key;

    public MenuItemData(String key) {
        this.key = key;
    }
}
