/*
 * Password change body: a nullable oldPassword, plus serverAuthCode sent under the JSON key
 * newPassword.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(@SerializedName("oldPassword") val oldPassword: String?,
                                 @SerializedName("newPassword") val serverAuthCode: String)
