package com.zalranix.takewith;

/**
 * Checks each billing outcome it receives through Dispatcher.
 */
public final class ResultConsumer3 implements ValueConsumer {
    @Override
    public final void accept(Object p) {
        BillingOutcome it = (BillingOutcome) p;
        Dispatcher.requireBillingResult(it);
    }
}
