/*
 * Single-field Gson body sending a category ID under key categoryId.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName

data class RejectCategoryShareRequest(
    @SerializedName("categoryId")
    var categoryId: String
)
