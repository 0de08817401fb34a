/*
 * Holds the same four settings that JsonEncoderContext's constructor takes: encoders by class for
 * objects and for values, a fallback encoder, and whether null fields are skipped.
 */
package com.zalranix.takewith;

import java.util.Map;

/** Encoders of a JSON data encoder, by class. */
public final class JsonEncoderConfig {
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectValueEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonEncoderConfig(Map objectEncoders, Map valueEncoders, ObjectValueEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }
}
