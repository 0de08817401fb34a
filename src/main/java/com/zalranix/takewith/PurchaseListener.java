package com.zalranix.takewith;

/** A screen that takes part in a purchase; BillingManager keeps these in its listener list. */
public interface PurchaseListener {
}
