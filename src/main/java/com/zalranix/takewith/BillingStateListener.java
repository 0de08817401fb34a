/*
 * Implemented by whatever watches the billing client's connection; both methods are callbacks with
 * no return value.
 */
package com.zalranix.takewith;

/** Told how connecting the billing client ended (setListener) and when the connection is lost (onDataChanged). */
public interface BillingStateListener {
    void setListener(BillingResult billingResult);

    void onDataChanged();
}
