/*
 * Adapts a Status callback to a sink: each onResult call hands its Status unchanged to
 * resultHolder.setResult.
 */
package com.zalranix.takewith;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback extends StatusCallbackStub {

    public final StatusResultSink resultHolder;

    public StatusResultCallback(StatusResultSink resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onResult(Status status) {
        this.resultHolder.setResult(status);
    }
}
