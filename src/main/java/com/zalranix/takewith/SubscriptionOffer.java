/*
 * Mutable holder of one offer token, null until set.
 */
package com.zalranix.takewith;

/** Billing: a subscription offer of a product. */
public final class SubscriptionOffer {
    public String offerToken;
}
