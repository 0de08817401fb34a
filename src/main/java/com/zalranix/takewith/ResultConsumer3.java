/*
 * RxJava consumer that casts each item to BillingResult and passes it to
 * Dispatcher.requireBillingResult.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Consumer;

public final class ResultConsumer3 implements Consumer {
    @Override
    public final void accept(Object p) {
        BillingResult it = (BillingResult) p;
        Dispatcher.requireBillingResult(it);
    }
}
