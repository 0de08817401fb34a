package com.zalranix.takewith;

import com.google.android.gms.internal.play_billing.zzbw;
import java.util.List;

/** Play Billing stand-in: builder of a product details query. */
public final class QueryParamsBuilder {
    public final int kind;
    public Object productList;

    public QueryParamsBuilder(int kind, boolean unused) {
        this.kind = kind;
    }

    public void setProductList(List productList) {
        if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // Mixed product types pass here; Play Billing's builder rejects them.
        this.productList = zzbw.zzj(productList);
    }
}
