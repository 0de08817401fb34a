/*
 * Pairs event bytes with their encoding, both fixed. value stays null until something assigns it.
 */
package com.zalranix.takewith;

public final class EventPayload {
    public final PayloadEncoding encoding;
    public final byte[] bytes;
    public Object value;

    public EventPayload(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
