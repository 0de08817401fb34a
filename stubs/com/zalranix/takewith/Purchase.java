package com.zalranix.takewith;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Play Billing stand-in: a purchase as the store describes it in JSON. The stand-in client never makes one. */
public final class Purchase {
    public final String token;
    public final String productId;
    public final JSONObject json;

    /**
     * Takes only the purchase JSON, while Play Billing's Purchase is also given the purchase's
     * signature and keeps it.
     */
    public Purchase(String originalJson) throws JSONException {
        this.json = new JSONObject(originalJson);
        this.token = json.optString("purchaseToken", json.optString("token"));
        this.productId = json.optString("productId");
    }

    public ArrayList getProducts() {
        ArrayList products = new ArrayList();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }
}
