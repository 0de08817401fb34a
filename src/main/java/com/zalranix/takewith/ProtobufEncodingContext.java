/*
 * Bundles an output stream with two encoder maps and a fallback encoder, so they can be passed
 * around as one value.
 */
package com.zalranix.takewith;

import java.io.OutputStream;
import java.util.Map;

/** Where a protobuf encoder writes, with the encoders it may use. */
public final class ProtobufEncodingContext {
    public final OutputStream output;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectValueEncoder fallbackEncoder;

    /**
     * The maps are stored by reference, not copied, so later changes to them show through here.
     */
    public ProtobufEncodingContext(OutputStream output, Map objectEncoders, Map valueEncoders, ObjectValueEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
