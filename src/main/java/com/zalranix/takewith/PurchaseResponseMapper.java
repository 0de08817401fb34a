/*
 * A stateless RxJava mapper, so the one INSTANCE can be shared by every stream.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.model.SimpleResult;

import io.reactivex.functions.Function;

/** The server's answer to a purchase check as a Resource: SUCCESS when the purchase was verified, else ERROR. */
public final class PurchaseResponseMapper implements Function {
    public static final PurchaseResponseMapper INSTANCE = new PurchaseResponseMapper();

    @Override
    public Object apply(Object response) {
        // The input must be a SimpleResult, or the cast throws; neither Resource carries data or a
        // message.
        if (((SimpleResult) response).isSuccess()) {
            return new Resource(ResultStatus.SUCCESS, null, null);
        }
        return new Resource(ResultStatus.ERROR, null, null);
    }
}
