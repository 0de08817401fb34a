/*
 * On subscribe, wraps the subscriber, takes a fresh value from the supplier, and submits both as
 * one ObserverTask to the downstream adapter. The supplier is called once for each subscription.
 */
package com.zalranix.takewith;

import java.util.concurrent.TimeUnit;

public final class ObserverSubscriber extends MessageSink {
    public final SyncCallAdapter downstream;
    public final ValueSupplier provider;

    public ObserverSubscriber(SyncCallAdapter downstream, ValueSupplier provider) {
        this.downstream = downstream;
        this.provider = provider;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        SubscriberWrapper serializedSubscriber = new SubscriberWrapper(subscriber);
        TimeUnit delayUnit = TimeUnit.SECONDS;
        SupplierResult result = this.provider.get();
        ObserverTask task = new ObserverTask(serializedSubscriber, result);
        this.downstream.submit(task);
    }
}
