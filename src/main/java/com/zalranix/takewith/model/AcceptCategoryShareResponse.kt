/*
 * Response to accepting a category share, holding the category id, the resulting CategoryUser
 * under category_user, and ChangeAction records under change_actions.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName
import com.zalranix.takewith.datasource.db.table.CategoryUser
import com.zalranix.takewith.datasource.db.table.ChangeAction

data class AcceptCategoryShareResponse(@SerializedName("categoryId") var categoryId: String,
                                       @SerializedName("category_user") var categoryUser: CategoryUser,
                                       @SerializedName("change_actions") var changeActions: ArrayList<ChangeAction>)
