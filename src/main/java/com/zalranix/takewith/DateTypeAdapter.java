/*
 * Gson reads and writes Date fields through this adapter as a bare count of milliseconds since the
 * epoch. The value is cast to Date, so registering the adapter for another type fails when
 * writing.
 */
package com.zalranix.takewith;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/** Gson adapter storing a Date as its time in milliseconds, with JSON null mapped both ways. */
public final class DateTypeAdapter extends TypeAdapter {
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value != null) {
            out.value(((Date) value).getTime());
        } else {
            out.nullValue();
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // peek looks at the next token without consuming it, so a null must then be consumed with
        // nextNull, or the reader stays on it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // A token that cannot be read as a long makes nextLong throw.
        return new Date(reader.nextLong());
    }
}
