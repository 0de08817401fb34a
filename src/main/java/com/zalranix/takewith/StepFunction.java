/*
 * Fetches, saves and reports the data type that follows this step's position in service.steps, and
 * blocks the calling thread on each request. Kind 10 also takes every remaining type. The incoming
 * value is returned untouched so the chain can continue.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.model.FirstSyncRequest;
import com.zalranix.takewith.model.SyncResponse;
import com.zalranix.takewith.sync.FirstSyncService;

import io.reactivex.functions.Function;

/**
 * One later step of the first sync. Kinds 11 to 18, then 0 to 10, are the steps in chain order;
 * each requests the next data type, saves it and reports progress, and the last step also takes
 * the remaining types. The value passed along the chain is left as it is.
 */
public final class StepFunction implements Function {
    public final FirstSyncService service;
    public final long nextDateTime;
    public final int kind;

    public StepFunction(FirstSyncService service, long nextDateTime, int kind) {
        this.service = service;
        this.nextDateTime = nextDateTime;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // Maps kind to position: 11 to 18 become 0 to 7, and 0 to 10 become 8 to 18. Kind 11
        // therefore fetches steps[1].
        int position = this.kind >= 11 ? this.kind - 11 : this.kind + 8;
        // Normally exactly one type is fetched. For kind 10 (position 18) the loop covers
        // steps[19] to the end, and runs not at all when steps has 19 or fewer entries.
        int last = this.kind == 10 ? this.service.steps.length - 1 : position + 1;
        for (int i = position + 1; i <= last; i++) {
            SyncDataType type = this.service.steps[i];
            SyncResponse response = this.service.getRequestApi()
                    .requestFirstSync(new FirstSyncRequest(this.nextDateTime, type)).blockingGet();
            FirstSyncService.applyResponse(this.service, type, response);
            FirstSyncService.reportProgress(this.service, type);
        }
        return value;
    }
}
