/*
 * Describes a calendar's account, owner, color and access level, and derives from them a write
 * check and a display title.
 */
package com.zalranix.takewith.model.calendar

import android.provider.CalendarContract

data class CalendarItem(
    val id: Int,
    val displayName: String,
    val accountName: String,
    val accountType: String,
    val ownerName: String,
    val color: Int,
    val accessLevel: Int,
) {
    /**
     * Higher CalendarContract access levels, such as editor and owner, also pass.
     */
    fun canWrite(): Boolean = accessLevel >= CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR

    /**
     * For example, "Work" and "Main" give "Work (Main)".
     */
    fun getFullTitle(): String = "$displayName ($accountName)"
}
