package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName

/**
 * The property serverAuthCode is sent under the key "newPassword"; oldPassword may be null.
 */
data class ChangePasswordRequest(@ColumnName("oldPassword") val oldPassword: String?,
                                 @ColumnName("newPassword") val serverAuthCode: String)
