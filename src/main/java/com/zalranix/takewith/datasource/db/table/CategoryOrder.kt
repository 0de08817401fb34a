/*
 * Stores one user's sort position for a category. Equality and hashing use only categoryId and
 * userId, so lookups in a hash set or map find a row by that key whatever its orderId or flags
 * hold.
 */
package com.zalranix.takewith.datasource.db.table

import com.zalranix.takewith.UserSession
import com.zalranix.takewith.App
import com.google.gson.annotations.SerializedName

class CategoryOrder {

    /**
     * Marked transient, so Gson skips this flag when writing or reading JSON.
     */
    @Transient
    var synced: Boolean = false
    var deleted: Boolean = false

    var updateTimestamp: Long = 0

    @SerializedName(value = "categoryId") var categoryId: String = ""
    @SerializedName(value = "userId") var userId: Int = 0
    @SerializedName(value = "orderId") var orderId: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CategoryOrder

        if (categoryId != other.categoryId) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same two fields that equals compares: a categoryId hashing to 2 with userId 7
        // gives 31*2+7 = 69.
        var result = categoryId.hashCode()
        result = 31 * result + userId
        return result
    }

    override fun toString(): String {
        return "CategoryOrder(categoryId='$categoryId', userId=$userId, orderId=$orderId)"
    }


    constructor()

    // The order belongs to the currently signed-in user
    constructor(categoryId: String, orderId: Int) {
        this.categoryId = categoryId
        this.userId = UserSession.getInstance().getCurrentUserId()
        this.orderId = orderId
    }

}
