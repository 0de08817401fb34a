/*
 * Connecting finishes inside startConnection, which marks the client ready and calls the listener
 * on the calling thread before returning, whereas Play Billing binds to the Play Store service and
 * reports setup later.
 */
package com.zalranix.takewith;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Play Billing stand-in: connects at once and answers a product details query with the products
 * asked for, but every purchase flow ends cancelled, so nothing is bought and every purchase check
 * stays unpaid. Its purchases are only those a test's own call adds.
 */
public final class BillingClient {
    /** Response codes: OK, USER_CANCELED (the purchase flow was left unbought). */
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public final Object lock = new Object();
    /** 0 disconnected, 1 connecting, 2 connected. */
    public int state;
    public boolean connecting;
    public final List<Purchase> purchases = new ArrayList<>();

    public boolean isReady() {
        return state == 2;
    }

    public void startConnection(BillingStateListener listener) {
        synchronized (lock) {
            state = 2;
        }
        listener.setListener(new BillingResult(OK, ""));
    }

    /** Details of each product of the query, as the store gives them: id, type and, for a one-time product, its offer. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsListener listener) {
        CalendarEventIndex result = new CalendarEventIndex(3, false);
        ArrayList details = new ArrayList();
        for (Object item : params.productList) {
            Product product = (Product) item;
            try {
                JSONObject json = new JSONObject().put("productId", product.productId).put("type", product.productType);
                if ("inapp".equals(product.productType)) {
                    json.put("oneTimePurchaseOfferDetails", new JSONObject().put("offerIdToken", "offer:" + product.productId));
                }
                details.add(new ProductInfo(json.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        result.first = details;
        result.second = new ArrayList();
        listener.onProductDetails(new BillingResult(OK, ""), result);
    }

    /** The purchases held. */
    public void queryPurchasesAsync(String productType, PurchasesResponseCallback listener) {
        listener.onQueryPurchasesResponse(new BillingResult(OK, ""), new ArrayList(purchases));
    }

    public BillingResult launchBillingFlow(Activity activity, PurchaseFlowParams params) {
        return new BillingResult(USER_CANCELED, "The purchase was cancelled.");
    }
}
