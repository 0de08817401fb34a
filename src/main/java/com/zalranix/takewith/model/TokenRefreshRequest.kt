/*
 * Wraps a nullable refresh token under the refresh_token key.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName

/**
 * By default Gson leaves the key out when the token is null.
 */
data class TokenRefreshRequest(
    @SerializedName("refresh_token") var refreshToken: String?,
)
