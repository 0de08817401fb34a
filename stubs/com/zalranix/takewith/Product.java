package com.zalranix.takewith;

/** Play Billing stand-in: one product id and type of a details query. */
public final class Product {
    public final String productId;
    public final String productType;

    public Product(MultiCallback builder) {
        // Id and type are taken without the check that Play Billing's product builder makes, which
        // throws when either is missing.
        this.productId = (String) builder.primary;
        this.productType = (String) builder.secondary;
    }
}
