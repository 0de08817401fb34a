/*
 * Walks a value tree and writes JSON through android.util.JsonWriter. Numbers, booleans, strings,
 * collections and maps are written directly. Any other object goes to an encoder looked up by its
 * exact class, and that encoder calls back into add for its fields. Named adds are used inside
 * objects, bare adds for array items and the top value. finish flushes the writer, which add alone
 * never does.
 */
package com.zalranix.takewith;

import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/** Writes objects as JSON through their encoders (Firebase JsonValueObjectEncoderContext). */
public final class JsonEncoderContext {
    public final JsonWriter jsonWriter;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectValueEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonEncoderContext(Writer writer, Map objectEncoders, Map valueEncoders, ObjectValueEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonEncoderContext add(String name, Object value) throws IOException {
        // The skip happens before the name is written, so a skipped null leaves no key without a
        // value.
        if (value == null && ignoreNullValues) {
            return this;
        }
        jsonWriter.name(name);
        return add(value);
    }

    public JsonEncoderContext add(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else if (value instanceof String) {
            jsonWriter.value((String) value);
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection) value) {
                add(item);
            }
            jsonWriter.endArray();
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            for (Object entry : ((Map) value).entrySet()) {
                // Map keys become strings through String.valueOf, so the Integer key 1 is written
                // as "1" and a null key as "null".
                add(String.valueOf(((Map.Entry) entry).getKey()), ((Map.Entry) entry).getValue());
            }
            jsonWriter.endObject();
        } else {
            // The lookup is by exact class, so a subclass of a registered type does not match.
            ObjectValueEncoder encoder = (ObjectValueEncoder) objectEncoders.get(value.getClass());
            if (encoder == null) {
                ObjectValueEncoder valueEncoder = (ObjectValueEncoder) valueEncoders.get(value.getClass());
                if (valueEncoder != null) {
                    // A value encoder runs without beginObject and endObject around it, so
                    // whatever it writes stands as the value itself.
                    valueEncoder.encode(value, this);
                    return this;
                }
                // Object encoders come before value encoders, and the fallback is tried only when
                // neither has the class.
                encoder = fallbackEncoder;
            }
            if (encoder == null) {
                // With no encoder at all, including a null fallback, the value cannot be written
                // and an IOException is raised.
                throw new IOException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            }
            jsonWriter.beginObject();
            encoder.encode(value, this);
            jsonWriter.endObject();
        }
        return this;
    }

    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
