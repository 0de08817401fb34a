/*
 * Single callback through which main-menu rows report a click.
 */
package com.zalranix.takewith;

/** Receives a click on a row of the main menu. */
public interface MenuItemListener {
    void openItem(ItemType itemType, String itemId, String title);
}
