/*
 * Adds no state; it passes the product id and type straight to ProductRequest.
 */
package com.zalranix.takewith;

/** A subscription product: bought with the offer token of its first subscription offer. */
public final class SubscriptionRequest extends ProductRequest {

    public SubscriptionRequest(String productId, ProductType type) {
        super(productId, type);
    }
}
