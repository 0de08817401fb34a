package com.zalranix.takewith;

import android.app.Activity;
import java.util.ArrayList;

/** Play Billing stand-in: never connects, finds no products and sells nothing, so every purchase check stays unpaid. */
public final class BillingClient {
    /** Response code BILLING_UNAVAILABLE: there is no store here, so nothing can be bought. */
    public static final int BILLING_UNAVAILABLE = 3;
    public final Object lock = new Object();
    public int state;
    public boolean connecting;

    public boolean isReady() {
        return false;
    }

    public void startConnection(BillingStateListener listener) {
        listener.setListener(new BillingResult(BILLING_UNAVAILABLE, "Billing is not available."));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsListener listener) {
        CalendarEventIndex result = new CalendarEventIndex(3, false);
        result.first = new ArrayList();
        result.second = new ArrayList();
        listener.onProductDetails(new BillingResult(BILLING_UNAVAILABLE, "Billing is not available."), result);
    }

    public BillingResult launchBillingFlow(Activity activity, PurchaseFlowParams params) {
        return new BillingResult(BILLING_UNAVAILABLE, "Billing is not available.");
    }
}
