/*
 * Immutable snapshot of one event, built from an EventRecordFiller and turned back into one by
 * toBuilder. The constructor copies each filler field, and toBuilder copies them back. A caller
 * changes a record by building a new one from that filler.
 */
package com.zalranix.takewith;

import java.util.HashMap;
import java.util.Map;

/** One logged event (datatransport EventInternal). */
public final class EventRecord {
    public final String transportName;
    public final Integer code;
    public final EventPayload payload;
    public final long timestampMs;
    public final long uptimeMs;
    public final Map metadata;
    public final Integer productId;
    public final String pseudonymousId;
    public final byte[] experimentIdsClearBlob;
    public final byte[] experimentIdsEncryptedBlob;

    public EventRecord(EventRecordFiller filler) {
        this.transportName = filler.transportName;
        this.code = filler.code;
        this.payload = filler.payload;
        // The filler's eventTimeMs becomes timestampMs here and is copied back the same way in
        // toBuilder.
        this.timestampMs = filler.eventTimeMs;
        this.uptimeMs = filler.uptimeMs;
        this.metadata = filler.metadata;
        this.productId = filler.productId;
        this.pseudonymousId = filler.pseudonymousId;
        this.experimentIdsClearBlob = filler.experimentIdsClearBlob;
        this.experimentIdsEncryptedBlob = filler.experimentIdsEncryptedBlob;
    }

    public EventRecordFiller toBuilder() {
        EventRecordFiller filler = new EventRecordFiller();
        filler.transportName = transportName;
        filler.code = code;
        // The payload and the experiment id arrays are shared by reference, not copied.
        filler.payload = payload;
        filler.eventTimeMs = timestampMs;
        filler.uptimeMs = uptimeMs;
        // A fresh map, so metadata added to the returned filler never reaches this record.
        filler.metadata = new HashMap(metadata);
        filler.productId = productId;
        filler.pseudonymousId = pseudonymousId;
        filler.experimentIdsClearBlob = experimentIdsClearBlob;
        filler.experimentIdsEncryptedBlob = experimentIdsEncryptedBlob;
        return filler;
    }
}
