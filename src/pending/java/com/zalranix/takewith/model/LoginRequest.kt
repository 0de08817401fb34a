package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName

/**
 * Both tokens are nullable, so either may be sent as null.
 */
data class LoginRequest(
    @ColumnName("idToken")
    val idToken: String?,
    @ColumnName("fcmToken")
    val fcmToken: String?
)
