/*
 * Reads and writes booleans through Gson's streaming API, accepting numbers as flags.
 */
package com.zalranix.takewith;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Gson adapter for boolean fields: writes true/false, reads a boolean or a number (nonzero is true). */
public final class BooleanTypeAdapter extends TypeAdapter {
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // A null value is written as false, never as JSON null.
        out.value(value != null && (Boolean) value);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL) {
            reader.nextNull();
            // JSON null reads as false rather than null, so this adapter never returns null.
            return false;
        }
        if (token == JsonToken.NUMBER) {
            // nextInt takes integers only: 1 and -1 give true, 0 gives false, and 1.5 throws
            // NumberFormatException.
            return reader.nextInt() != 0;
        }
        // Any other token, a string included, makes nextBoolean throw IllegalStateException.
        return reader.nextBoolean();
    }
}
