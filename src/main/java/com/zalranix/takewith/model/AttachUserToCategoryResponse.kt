/*
 * Response to attaching a user to a category, returning the User record, the CategoryUser under
 * key category_user, and the categoryId.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName
import com.zalranix.takewith.datasource.db.table.CategoryUser
import com.zalranix.takewith.datasource.db.table.User

data class AttachUserToCategoryResponse(@SerializedName("user") var user: User,
                                        @SerializedName("category_user") var categoryUser: CategoryUser,
                                        @SerializedName("categoryId") var categoryId: String)
