/*
 * Callback that receives a billing result together with a CalendarEventIndex of product details.
 */
package com.zalranix.takewith;

public interface ProductDetailsListener {
    void onProductDetails(BillingResult billingResult, CalendarEventIndex list);
}
