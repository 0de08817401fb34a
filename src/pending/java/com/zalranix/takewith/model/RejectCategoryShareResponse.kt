package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName
import com.zalranix.takewith.datasource.db.table.CategoryUser
import com.zalranix.takewith.datasource.db.table.ChangeAction

/**
 * Keys mix camelCase "categoryId" with snake_case "category_user" and "change_actions".
 */
data class RejectCategoryShareResponse(
    @ColumnName("categoryId")
    var categoryId: String,
    @ColumnName("category_user")
    var categoryUser: CategoryUser,
    @ColumnName("change_actions")
    var changeActions: ArrayList<ChangeAction>
)
