/*
 * Holds one completion record for a task, or for a subtask when subTaskId is set, on a given
 * stateDate, and Gson maps it to JSON through the SerializedName keys. The two filled constructors
 * create a random UUID id, take the user id from UserSession and mark the record as new. The empty
 * constructor leaves every field at its default so that Gson can fill them. Equality, hashing and
 * clone all read the lateinit stateDate, so it must be assigned before any of them is called.
 */
package com.zalranix.takewith.datasource.db.table

import com.google.gson.annotations.SerializedName
import com.zalranix.takewith.UserSession
import java.util.Date
import java.util.UUID

class DoneState : Cloneable {
    @SerializedName("stateId")
    var id: String = ""

    @SerializedName("doneUserId")
    var doneUserId: Int = 0

    /**
     * This field has no SerializedName, so Gson uses the field name taskId as its JSON key.
     */
    var taskId: String = ""

    @SerializedName("doneSubTaskId")
    var subTaskId: String = ""

    @SerializedName("stateDateTimestamp")
    lateinit var stateDate: Date

    @SerializedName("doneDateTimestamp")
    var doneDate: Date? = null

    var isComplete: Boolean = false

    // Local flags, not serialized
    @Transient
    var isNew: Boolean = false

    @Transient
    var synced: Boolean = false

    var updateTimestamp: Long = 0

    var deleted: Boolean = false

    /**
     * Two records are equal when their taskId and stateDate match. The id, user, subTaskId and
     * isComplete fields are ignored, so a hash set keeps one record per task per date.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DoneState

        if (taskId != other.taskId
            || stateDate != other.stateDate
        ) return false

        return true
    }

    override fun hashCode(): Int {
        var result = taskId.hashCode()
        result = 31 * result + stateDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "DoneState(taskId=$taskId, stateDateTimestamp=$stateDate, isComplete=$isComplete)"
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): DoneState {
        return (super.clone() as DoneState).also {
            // Both dates are copied, so calling setTime on the copy's dates leaves the original
            // unchanged.
            it.stateDate = stateDate.clone() as Date
            it.doneDate = doneDate?.clone() as Date?
        }
    }

    constructor()

    // New state done by the current user
    constructor(taskId: String, stateDate: Date) : this() {
        id = UUID.randomUUID().toString()
        doneUserId = UserSession.getInstance().currentUserId
        this.taskId = taskId
        this.stateDate = stateDate
        isNew = true
    }

    constructor(taskId: String, subTaskId: String, stateDate: Date) : this() {
        id = UUID.randomUUID().toString()
        doneUserId = UserSession.getInstance().currentUserId
        this.taskId = taskId
        this.subTaskId = subTaskId
        this.stateDate = stateDate
        isNew = true
    }
}
