/*
 * Encodes a TimeRange as two long fields, startMs and endMs, through one shared instance. The
 * static block gives each descriptor a Marker6-keyed ProtobufTag in an unmodifiable map, numbered
 * 1 for the start and 2 for the end.
 */
package com.zalranix.takewith;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class TimeRangeEncoder implements ValueEncoder {

    public static final  TimeRangeEncoder INSTANCE = new TimeRangeEncoder();

    static {
        HashMap hashMap = new HashMap();
        hashMap.put(Marker6.class, new ProtobufTag(1));
        // The map is copied before it is wrapped, so later changes to hashMap would not reach the
        // descriptor.
        startMs = new FieldDescriptor(Collections.unmodifiableMap(new HashMap(hashMap)), "startMs");
        HashMap hashMap2 = new HashMap();
        hashMap2.put(Marker6.class, new ProtobufTag(2));
        endMs = new FieldDescriptor(Collections.unmodifiableMap(new HashMap(hashMap2)), "endMs");
    }
    
    public static final FieldDescriptor startMs;
    public static final FieldDescriptor endMs;

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        TimeRange timeRange = (TimeRange) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.addLong(startMs, timeRange.startTime);
        context.addLong(endMs, timeRange.endTime);
    }
}
