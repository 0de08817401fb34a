package com.zalranix.takewith;

import com.google.android.gms.internal.play_billing.zzbw;
import java.util.List;

/** Play Billing stand-in: a product details query. */
public final class QueryProductDetailsParams {
    public final List productList;

    public QueryProductDetailsParams(QueryParamsBuilder builder) {
        this.productList = (zzbw) builder.productList;
    }
}
