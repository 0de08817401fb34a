/*
 * Header row whose section property returns the same object as group.
 */
package com.zalranix.takewith

/** Section header row: its title and the group (day, section, category or priority) it heads. */
class SectionItem(val title: String, val group: Any) : TaskItem() {
    val section: Any get() = group

    override fun isSectionHeader(): Boolean = true
}
