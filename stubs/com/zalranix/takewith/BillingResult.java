package com.zalranix.takewith;

/** Play Billing stand-in: the response code of a billing call (0 OK, 3 billing unavailable). */
public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
