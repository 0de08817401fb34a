/*
 * Queries billing product details for each requested product type and collects them as Product
 * values. For each entry in products, it picks the params whose type matches, builds one query
 * from them, and suspends until the client's callback completes a deferred. Only a response code
 * of 0 with non-null details adds results, so a failed query for one type is skipped without
 * error.
 */
package com.zalranix.takewith

class ProductListBuilder(
    val products: ArrayList<ProductType>,
    val params: Array<Pair<String, ProductType>>,
    val billingClient: BillingService
) {
    suspend fun build(): ArrayList<Product> {
        val list = ArrayList<Product>()
        // map is used only for its side effects: results build up in list, grouped in the order of
        // products.
        products.map { type ->
            val productList = params
                .filter { it.second == type }
                .map { product ->
                    val productBuilder = ParamBuilder(17, false)
                    productBuilder.productId = product.first
                    productBuilder.productType = product.second.value
                    productBuilder.build()
                }
            val queryParams = ListParamsBuilder(14, false)
            queryParams.setProductList(productList)
            val client = billingClient.client
            if (queryParams.productList == null) {
                throw IllegalArgumentException("Product list must be set to a non empty list.")
            }
            val query = ProductDetailsQuery(queryParams)
            // Bridge the asynchronous billing callback to a suspending await
            val deferred = Deferreds.create()
            val listener = ResponseListener(10)
            listener.deferred = deferred
            client.queryProductDetails(query, listener)
            val result = deferred.await() as DetailsQueryResult
            val details = result.details
            if (result.billingResult.responseCode == 0 && details != null) {
                // A type string that matches no entry falls back to NON_CONSUMABLE. The !!
                // operators throw NullPointerException when the offer data needed for the chosen
                // branch is absent.
                val mapped = details.map { info ->
                    val productType = ProductType.entries.firstOrNull { it.value == info.productType }
                        ?: ProductType.NON_CONSUMABLE
                    // The first two types carry a one-time price, the third one subscription offers
                    when (productType.ordinal) {
                        0, 1 -> PricedProduct(
                            info.productId,
                            productType,
                            info.oneTimeOffer()!!.formattedPrice
                        )
                        2 -> SubscriptionProduct(info.productId, productType, info.offers!!)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                list.addAll(mapped)
            }
        }
        return list
    }
}
