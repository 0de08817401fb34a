/*
 * Called once a purchase query returns, with its billing result and list.
 */
package com.zalranix.takewith;

import java.util.List;

public interface PurchasesResponseCallback {
    void onQueryPurchasesResponse(BillingResult billingResult, List list);
}
