package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName
import com.zalranix.takewith.datasource.db.table.CategoryUser
import com.zalranix.takewith.datasource.db.table.ChangeAction

/**
 * The server returns the new membership row plus change actions to apply locally.
 */
data class AcceptCategoryShareResponse(@ColumnName("categoryId") var categoryId: String,
                                       @ColumnName("category_user") var categoryUser: CategoryUser,
                                       @ColumnName("change_actions") var changeActions: ArrayList<ChangeAction>)
