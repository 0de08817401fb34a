package com.zalranix.takewith;

public interface ProductDetailsListener {
    void onProductDetails(BillingOutcome billingResult, CalendarEventIndex list);
}
