/*
 * Ties a user to a category with an acceptance flag, plus sync and deletion state.
 */
package com.zalranix.takewith.datasource.db.table

class CategoryUser(
    val categoryId: String,
    val userId: Int,
    val accepted: Boolean = false,
    @Transient
    var synced: Boolean = false,
    var deleted: Boolean = false
) {

    var updateTimestamp: Long = 0

}
