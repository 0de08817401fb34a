/*
 * Observable that subscribes its source with an observer wrapping the downstream one. kind picks
 * the wrapper: 0 uses a BillingEventBuilder, and any other value uses a MultiModeHandler.
 */
package com.zalranix.takewith;

public final class RetryCallAdapter extends ObservableBase {
    public final SyncCallAdapter source;

    public final int kind;

    public RetryCallAdapter(SyncCallAdapter source, int kind) {
        super();
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void subscribeActual(StreamObserver observer) {
        switch(this.kind) {
            case 0:
                // Each subscription creates a fresh wrapper, so subscribers share no wrapper
                // state.
                BillingEventBuilder billingObserver = new BillingEventBuilder(observer, 1);
                this.source.subscribe(billingObserver);
                return;
            default:
                MultiModeHandler modeObserver = new MultiModeHandler(observer, 16);
                this.source.subscribe(modeObserver);
                return;
        }
    }
}
