/*
 * Callers fill these mutable fields, and build checks them and freezes them into an EventRecord.
 */
package com.zalranix.takewith;

import java.util.Map;

/** Builder of an EventRecord. */
public final class EventRecordFiller {
    public String transportName;
    public Integer code;
    public EventPayload payload;
    public long eventTimeMs;
    public long uptimeMs;
    public Map metadata;
    public Integer productId;
    public String pseudonymousId;
    public byte[] experimentIdsClearBlob;
    public byte[] experimentIdsEncryptedBlob;

    public EventRecordFiller addMetadata(String key, String value) {
        // metadata must be assigned first, because this writes into that map directly.
        metadata.put(key, value);
        return this;
    }

    public EventRecord build() {
        // code, productId and the other fields may stay null; these three may not.
        if (transportName == null || payload == null || metadata == null) {
            throw new IllegalStateException("Missing required properties");
        }
        return new EventRecord(this);
    }
}
