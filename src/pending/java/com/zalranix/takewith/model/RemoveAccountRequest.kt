package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName

/**
 * Carries the password as a plain string in the request.
 */
data class RemoveAccountRequest(
    @ColumnName("password")
    val password: String
)
