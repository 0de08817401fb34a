package com.zalranix.takewith.model.events

import com.zalranix.takewith.ColumnName

/**
 * Request body pairing one user with one category; the ColumnName annotations give the field names
 * used for each value.
 */
data class DetachUserFromCategoryRequest(@ColumnName("userId") var userId: Int, @ColumnName("categoryId") var categoryId: String)
