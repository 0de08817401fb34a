/*
 * Records the position orderId that one user gives to one task, with Gson keys taskId, userId and
 * orderId. Equality and hashing use only taskId and userId. Changing orderId therefore keeps an
 * object equal to its earlier self, and a hash set holds one entry per task and user.
 */
package com.zalranix.takewith.datasource.db.table

import com.google.gson.annotations.SerializedName

class PriorityTaskOrder {
    @SerializedName("taskId")
    var taskId: String = ""

    @SerializedName("userId")
    var userId: Int = 0

    @SerializedName("orderId")
    var orderId: Int = 0

    @Transient
    var synced: Boolean = false

    var updateTimestamp: Long = 0

    var deleted: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PriorityTaskOrder

        if (taskId != other.taskId
            || userId != other.userId
        ) return false

        return true
    }

    override fun hashCode(): Int {
        var result = taskId.hashCode()
        result = 31 * result + userId
        return result
    }

    override fun toString(): String {
        return "PriorityTaskOrder(taskId='$taskId', userId=$userId, orderId=$orderId)"
    }

    constructor()

    constructor(taskId: String, userId: Int, orderId: Int) {
        this.taskId = taskId
        this.userId = userId
        this.orderId = orderId
    }
}
