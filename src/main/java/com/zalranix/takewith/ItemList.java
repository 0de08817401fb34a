/*
 * Holds a mutable raw ArrayList of items, created empty on construction.
 */
package com.zalranix.takewith;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items;

    public ItemList() {
        this.items = new ArrayList();
    }
}
