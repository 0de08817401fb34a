/*
 * Request body that attaches a user, given by email and name, to the category whose id is
 * categoryId.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName

data class AttachUserToCategoryRequest(@SerializedName("email") var email: String,
                                       @SerializedName("name") var name: String,
                                       @SerializedName("categoryId") var categoryId: String)
