/*
 * Request body naming the category being accepted, under key categoryId.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName

data class AcceptCategoryShareRequest(@SerializedName("categoryId") var categoryId: String)
