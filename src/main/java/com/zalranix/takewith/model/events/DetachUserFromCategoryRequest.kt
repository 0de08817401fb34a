/*
 * Gson request body holding an integer user id and a string category id.
 */
package com.zalranix.takewith.model.events

import com.google.gson.annotations.SerializedName

data class DetachUserFromCategoryRequest(@SerializedName("userId") var userId: Int, @SerializedName("categoryId") var categoryId: String)
