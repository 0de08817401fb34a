package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName

/**
 * refreshToken is nullable, so a request can be built and sent without a token.
 */
data class TokenRefreshRequest(
    @ColumnName("refresh_token") var refreshToken: String?,
)
