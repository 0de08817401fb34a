package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName
import com.zalranix.takewith.datasource.db.table.CategoryUser
import com.zalranix.takewith.datasource.db.table.User

/**
 * Returns the user record and the membership row linking it to categoryId.
 */
data class AttachUserToCategoryResponse(@ColumnName("user") var user: User,
                                        @ColumnName("category_user") var categoryUser: CategoryUser,
                                        @ColumnName("categoryId") var categoryId: String)
