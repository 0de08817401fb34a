/*
 * Event naming an ItemType plus an item id and name, both nullable.
 */
package com.zalranix.takewith.model.events

import com.zalranix.takewith.ItemType

data class OpenMenuItemEvent(val itemType: ItemType, val itemId: String?, val itemName: String?) {
    override fun toString(): String = "OpenMenuItemEvent(itemType=$itemType, itemId=$itemId, itemName=$itemName)"
}
