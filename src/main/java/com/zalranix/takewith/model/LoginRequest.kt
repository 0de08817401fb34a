/*
 * Login body for Gson; a null token is left out of the JSON by default.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("idToken")
    val idToken: String?,
    @SerializedName("fcmToken")
    val fcmToken: String?
)
