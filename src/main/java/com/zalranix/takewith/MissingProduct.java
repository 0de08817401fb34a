/*
 * Mutable holder of one product id string, null until it is set.
 */
package com.zalranix.takewith;

/** Billing: a product the store did not return details for. */
public final class MissingProduct {
    public String productId;
}
