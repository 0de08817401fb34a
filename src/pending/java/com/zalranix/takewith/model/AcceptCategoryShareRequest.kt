package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName

/**
 * Sends only the id of the category whose share is being accepted.
 */
data class AcceptCategoryShareRequest(@ColumnName("categoryId") var categoryId: String)
