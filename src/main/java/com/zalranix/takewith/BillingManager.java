/*
 * Wraps a BillingClient for product and purchase lookups; both are asynchronous and report through
 * a Kotlin function. queryProducts builds one product entry per id, asks the client for their
 * details and turns each returned product into a subscription or product request. queryPurchases
 * hands the type and ids to a MultiActionHandler that reports back.
 */
package com.zalranix.takewith;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The upgrade screen's access to the store, through the billing client.
 */
public final class BillingManager {
    public final Context context;
    public final SyncPreferences preferences;
    public final BillingClient client = new BillingClient();
    public final ArrayList listeners = new ArrayList();

    public BillingManager(Context context, SyncPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /** Hands the products productIds of type that the store offers to onResult, as product requests. */
    public final void queryProducts(String[] productIds, ProductType type, Function1 onResult) {
        ArrayList products = new ArrayList();
        for (String productId : productIds) {
            // Each entry pairs one product id with type.value; both builders take a fixed kind
            // number.
            MultiCallback productBuilder = new MultiCallback(17, false);
            productBuilder.primary = productId;
            productBuilder.secondary = type.value;
            products.add(productBuilder.build());
        }
        QueryParamsBuilder paramsBuilder = new QueryParamsBuilder(14, false);
        paramsBuilder.setProductList(products);
        client.queryProductDetailsAsync(new QueryProductDetailsParams(paramsBuilder), (billingResult, details) -> {
            ArrayList offered = new ArrayList();
            // Only response code 0 fills the list; any other code still calls onResult, with an
            // empty list.
            if (billingResult.responseCode == 0) {
                for (Object item : (List) details.first) {
                    String productId = ((ProductInfo) item).productId;
                    // All ids of one call share the type, so the whole list is either subscription
                    // requests or product requests.
                    offered.add(type == ProductType.SUBSCRIPTION ? new SubscriptionRequest(productId, type) : new ProductRequest(productId, type));
                }
            }
            onResult.invoke(offered);
        });
    }

    /** Hands the purchase among productIds of type to onResult, or null when none was bought. */
    public final void queryPurchases(String[] productIds, ProductType type, Function1 onResult) {
        client.queryPurchasesAsync(type.value, new MultiActionHandler(onResult, this, productIds));
    }
}
