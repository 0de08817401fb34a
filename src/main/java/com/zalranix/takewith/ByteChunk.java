/*
 * Immutable holder pairing an integer kind code with a byte payload and a flag saying whether that
 * payload is compressed.
 */
package com.zalranix.takewith;

public final class ByteChunk {
    public final int kind;
    public final byte[] payload;
    public final boolean compressed;

    public ByteChunk(int kind, byte[] payload, boolean compressed) {
        this.kind = kind;
        this.payload = payload;
        this.compressed = compressed;
    }
}
