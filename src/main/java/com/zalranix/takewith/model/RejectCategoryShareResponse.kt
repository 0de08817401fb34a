/*
 * Gson-mapped reply to a share rejection holding the category ID, one CategoryUser row and a list
 * of ChangeAction rows, read from keys that mix camelCase and snake_case.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName
import com.zalranix.takewith.datasource.db.table.CategoryUser
import com.zalranix.takewith.datasource.db.table.ChangeAction

data class RejectCategoryShareResponse(
    @SerializedName("categoryId")
    var categoryId: String,
    @SerializedName("category_user")
    var categoryUser: CategoryUser,
    @SerializedName("change_actions")
    var changeActions: ArrayList<ChangeAction>
)
