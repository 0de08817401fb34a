/*
 * Pair of a product id and its type, both fixed at construction.
 */
package com.zalranix.takewith;

/** A store product the upgrade screen can buy: its id and product type. */
public class ProductRequest {
    public final String productId;
    public final ProductType type;

    public ProductRequest(String productId, ProductType type) {
        this.productId = productId;
        this.type = type;
    }
}
