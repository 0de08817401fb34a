package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName

/**
 * Names the shared category whose sharing is rejected.
 */
data class RejectCategoryShareRequest(
    @ColumnName("categoryId")
    var categoryId: String
)
