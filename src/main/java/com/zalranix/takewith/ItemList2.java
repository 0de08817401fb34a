/*
 * Holds the given list of items by reference, without copying it.
 */
package com.zalranix.takewith;

import java.util.List;

public final class ItemList2 {
    public final List items;

    public ItemList2(List todoItems) {
        this.items = todoItems;
    }
}
