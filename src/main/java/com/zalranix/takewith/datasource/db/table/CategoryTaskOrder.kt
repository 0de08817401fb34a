/*
 * Records a task's position inside a category. Its identity is the task alone, since equals and
 * hashCode read only taskId, so entries for the same task under different categories or orders
 * compare equal.
 */
package com.zalranix.takewith.datasource.db.table

import com.google.gson.annotations.SerializedName

class CategoryTaskOrder {

    @Transient
    var synced: Boolean = false
    var deleted: Boolean = false

    var updateTimestamp: Long = 0

    @SerializedName(value = "taskId") var taskId: String = ""
    @SerializedName(value = "categoryId") var categoryId: String = ""
    @SerializedName(value = "orderId") var orderId: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CategoryTaskOrder

        if (taskId != other.taskId) return false

        return true
    }

    override fun hashCode(): Int {
        return taskId.hashCode()
    }

    override fun toString(): String {
        return "CategoryTaskOrder(taskId='$taskId', categoryId='$categoryId', orderId=$orderId)"
    }


    constructor()

    /**
     * No userId is set here, unlike the other category tables; the caller supplies every field.
     */
    constructor(taskId: String, categoryId: String, orderId: Int) {
        this.taskId = taskId
        this.categoryId = categoryId
        this.orderId = orderId
    }

}
