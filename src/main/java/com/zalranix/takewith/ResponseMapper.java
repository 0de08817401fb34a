/*
 * An RxJava mapping step: it stores the users response through the service, reports users
 * progress, then emits the tracker it was built with so later steps continue with it.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.model.SyncResponse;
import com.zalranix.takewith.sync.FirstSyncService;

import io.reactivex.functions.Function;

/** First step of the first sync: saves the users of the first response and passes the tracker on. */
public final class ResponseMapper implements Function {
    public final ProgressTracker progressTracker;
    public final FirstSyncService service;
    public final long nextDateTime;

    public ResponseMapper(ProgressTracker progressTracker, FirstSyncService service, long nextDateTime) {
        this.progressTracker = progressTracker;
        this.service = service;
        this.nextDateTime = nextDateTime;
    }

    @Override
    public final Object apply(Object response) {
        // Saving comes first, so progress is reported only after the save returns.
        FirstSyncService.applyResponse(this.service, SyncDataType.USERS, (SyncResponse) response);
        FirstSyncService.reportProgress(this.service, SyncDataType.USERS);
        return this.progressTracker;
    }
}
