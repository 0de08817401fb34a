package com.zalranix.takewith;

import android.content.Context;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The upgrade screen's access to the store, through the billing client; here the store sells
 * nothing, so product queries find no products and purchase queries find no purchase.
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

    /** Hands the details of the products productIds of type to onResult: none here. */
    public final void queryProducts(String[] productIds, ProductType type, Function1 onResult) {
        onResult.invoke(new ArrayList());
    }

    /** Hands the purchase among productIds of type to onResult: null, nothing was bought. */
    public final void queryPurchases(String[] productIds, ProductType type, Function1 onResult) {
        onResult.invoke(null);
    }
}
