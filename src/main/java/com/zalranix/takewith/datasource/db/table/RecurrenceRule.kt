/*
 * Describes how a task repeats, using start and end dates, an interval, and optional calendar
 * fields for year, month, week, day and weekday, along with timezone and daylight settings. The
 * taskId constructor gives the rule a random UUID and the current user id. The empty constructor
 * is for Gson, which reads the id from the recurrenceId key. Equality compares taskId and the
 * schedule fields, and clone deep-copies both dates.
 */
package com.zalranix.takewith.datasource.db.table

import com.google.gson.annotations.SerializedName
import com.zalranix.takewith.UserSession
import java.util.Date
import java.util.UUID

class RecurrenceRule : Cloneable {
    @SerializedName("recurrenceId")
    var id: String = ""

    var taskId: String = ""

    var userId: Int = 0

    var repeatStart: Date? = null

    var repeatEnd: Date? = null

    var repeatInterval: Long? = null

    var repeatYear: Int? = null

    var repeatMonth: Int? = null

    var repeatWeek: Int? = null

    var repeatDay: Int? = null

    var repeatWeekDay: Int? = null

    /**
     * The timezone and daylight fields are serialized but take no part in equals or hashCode, so
     * two rules that differ only in offsets compare equal.
     */
    var useDaylightTime = false
    var inDaylightTime = false
    var timezoneOffset = 0
    var daylightOffset = 0

    // True when only the interval is set
    val repeatIntervalOnly: Boolean get() = repeatDay == null && repeatWeekDay == null && repeatWeek == null
                && repeatMonth == null && repeatYear == null && repeatInterval != null

    @Transient
    var synced: Boolean = false

    var updateTimestamp: Long = 0

    var deleted: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecurrenceRule

        // The id, userId, offsets and sync fields are excluded, so the same schedule stored under
        // a different id still matches.
        if (taskId != other.taskId
            || repeatStart != other.repeatStart
            || repeatEnd != other.repeatEnd
            || repeatInterval != other.repeatInterval
            || repeatYear != other.repeatYear
            || repeatMonth != other.repeatMonth
            || repeatWeek != other.repeatWeek
            || repeatDay != other.repeatDay
            || repeatWeekDay != other.repeatWeekDay
        ) return false

        return true
    }

    /**
     * Mixes in the same nine fields that equals uses, and each nullable Int adds its value or 0.
     * For example, repeatDay null and repeatDay 0 hash alike, while equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = taskId.hashCode()
        result = 31 * result + (repeatStart?.hashCode() ?: 0)
        result = 31 * result + (repeatEnd?.hashCode() ?: 0)
        result = 31 * result + (repeatInterval?.hashCode() ?: 0)
        result = 31 * result + (repeatYear ?: 0)
        result = 31 * result + (repeatMonth ?: 0)
        result = 31 * result + (repeatWeek ?: 0)
        result = 31 * result + (repeatDay ?: 0)
        result = 31 * result + (repeatWeekDay ?: 0)
        return result
    }

    override fun toString(): String {
        return "RecurrenceRule(repeatInterval=$repeatInterval, repeatYear=$repeatYear, repeatMonth=$repeatMonth, repeatWeek=$repeatWeek, repeatDay=$repeatDay, " +
                "repeatWeekDay=$repeatWeekDay)"
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): RecurrenceRule {
        // Only the Date fields need copying, because the Long and Int boxes are immutable and can
        // be shared between original and clone.
        return (super.clone() as RecurrenceRule).also {
            it.repeatStart = repeatStart?.clone() as Date?
            it.repeatEnd = repeatEnd?.clone() as Date?
        }
    }

    constructor()

    // New rule owned by the current user
    constructor(taskId: String) : this() {
        // This constructor leaves every schedule field null, so repeatIntervalOnly stays false
        // until repeatInterval is set.
        id = UUID.randomUUID().toString()
        userId = UserSession.getInstance().currentUserId
        this.taskId = taskId
    }
}
