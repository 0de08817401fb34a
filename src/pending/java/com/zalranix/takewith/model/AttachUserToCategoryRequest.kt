package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName

/**
 * Invites a user by email into a category; name accompanies the email.
 */
data class AttachUserToCategoryRequest(@ColumnName("email") var email: String,
                                       @ColumnName("name") var name: String,
                                       @ColumnName("categoryId") var categoryId: String)
