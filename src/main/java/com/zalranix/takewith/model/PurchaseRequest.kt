/*
 * Purchase body for Gson sending a signature and a purchase JSON string, both required non-null.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName

data class PurchaseRequest(
    @SerializedName("signature")
    var signature: String,
    @SerializedName("jsonPurchaseInfo")
    var jsonPurchaseInfo: String
)
