/*
 * Account-removal body for Gson carrying a required password string.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName

data class RemoveAccountRequest(
    @SerializedName("password")
    val password: String
)
