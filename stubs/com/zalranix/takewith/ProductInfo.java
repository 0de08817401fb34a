package com.zalranix.takewith;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/** Play Billing stand-in: the details of a product (ProductDetails). */
public final class ProductInfo {
    public final JSONObject json;
    public final String productId;
    public final String productType;
    public final List subscriptionOfferDetails;

    public ProductInfo(String jsonString) throws JSONException {
        this.json = new JSONObject(jsonString);
        this.productId = json.optString("productId");
        this.productType = json.optString("type");
        // Null even for subscriptions; Play Billing parses these offers from the JSON's
        // subscriptionOfferDetails array.
        this.subscriptionOfferDetails = null;
    }

    public SubscriptionOffer getOneTimePurchaseOfferDetails() {
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        if (offer == null) {
            return null;
        }
        SubscriptionOffer details = new SubscriptionOffer();
        details.offerToken = offer.optString("offerIdToken", null);
        return details;
    }
}
