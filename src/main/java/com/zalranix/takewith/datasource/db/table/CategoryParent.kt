/*
 * Links a category to its parent category for one user. Equality and hashing use only categoryId
 * and userId, so a category keeps one identity per user whichever parentId it currently points to.
 */
package com.zalranix.takewith.datasource.db.table

import com.zalranix.takewith.UserSession
import com.zalranix.takewith.App
import com.google.gson.annotations.SerializedName

class CategoryParent {

    @Transient
    var synced: Boolean = false
    /**
     * deleted and updateTimestamp have no SerializedName, so Gson uses their field names as the
     * JSON keys.
     */
    var deleted: Boolean = false

    var updateTimestamp: Long = 0

    @SerializedName(value = "categoryId") var categoryId: String = ""
    @SerializedName(value = "userId") var userId: Int = 0
    @SerializedName(value = "parentId") var parentId: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CategoryParent

        // Pointing a category at another parent keeps it equal to its old record, because parentId
        // is not compared.
        if (categoryId != other.categoryId) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + userId
        return result
    }

    override fun toString(): String {
        return "CategoryParent(categoryId='$categoryId', userId=$userId, parentId=$parentId)"
    }

    constructor()

    // The link belongs to the currently signed-in user
    constructor(categoryId: String, parentId: String) {
        this.categoryId = categoryId
        this.userId = UserSession.getInstance().getCurrentUserId()
        this.parentId = parentId
    }

}
