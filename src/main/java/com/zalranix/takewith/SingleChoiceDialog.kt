/*
 * Holds the checked index, starting at initialIndex, and the selection callback.
 */
package com.zalranix.takewith

/** A list with one entry checked; onSelected gets the new index when the choice changes. */
class SingleChoiceDialog(val initialIndex: Int, val onSelected: Any) {
    var selectedIndex: Int = initialIndex
}
