/*
 * Immutable value type that pairs a session id and a timestamp with a map of extra keys; equality,
 * hashing and its text form are all based on these three fields.
 */
package com.zalranix.takewith;

import java.util.Map;

public final class EventMetadata {
    public final String sessionId;
    public final long timestamp;
    public final Map additionalCustomKeys;

    public EventMetadata(String sessionId, long timestamp, Map additionalCustomKeys) {
        // Only the map is checked for null; sessionId may be null, and both equals and hashCode
        // accept a null sessionId.
        Intrinsics.checkNotNullParameter(additionalCustomKeys, "additionalCustomKeys");
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.additionalCustomKeys = additionalCustomKeys;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventMetadata)) {
            return false;
        }
        EventMetadata other = (EventMetadata) obj;
        // Fields are compared in declaration order and the check stops at the first mismatch; the
        // maps are compared with their own equals, so maps with the same entries match.
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (this.timestamp != other.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.additionalCustomKeys, other.additionalCustomKeys)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes (sessionHash * 31 + timestampHash) * 31 + mapHash, using 0 for a null session
        // id, which keeps it consistent with equals.
        return this.additionalCustomKeys.hashCode() + ((Long.hashCode(this.timestamp) + ((this.sessionId == null ? 0 : this.sessionId.hashCode()) * 31)) * 31);
    }

    public final String toString() {
        // The map is printed through its own toString.
        return "EventMetadata(sessionId=" + this.sessionId + ", timestamp=" + this.timestamp + ", additionalCustomKeys=" + this.additionalCustomKeys + ")";
    }
}
