package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName

/**
 * Both fields are mutable and must be non-null strings.
 */
data class PurchaseRequest(
    @ColumnName("signature")
    var signature: String,
    @ColumnName("jsonPurchaseInfo")
    var jsonPurchaseInfo: String
)
