package com.zalranix.takewith;

/** Play Billing stand-in: one product of a purchase flow. */
public final class ProductParams {
    public final ProductInfo productInfo;
    public final String offerToken;

    public ProductParams(CalendarEventIndex builder) {
        // Taken without the check that Play Billing's builder makes, which rejects missing product
        // details.
        this.productInfo = (ProductInfo) builder.first;
        this.offerToken = (String) builder.second;
    }
}
