/*
 * Immutable pair of a billing response code and its message, set once at construction.
 */
package com.zalranix.takewith;

/** Why a billing request failed: the billing response code and its message. */
public final class PurchaseError {
    public final int code;
    public final String message;

    public PurchaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
