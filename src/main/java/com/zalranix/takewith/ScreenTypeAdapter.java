/*
 * Writes the enum with name() and reads it back with valueOf, so a stored string that matches no
 * constant makes read throw IllegalArgumentException.
 */
package com.zalranix.takewith;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Gson adapter storing a ScreenType as its constant name, with JSON null mapped both ways. */
public final class ScreenTypeAdapter extends TypeAdapter {
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value != null) {
            out.value(((ScreenType) value).name());
        } else {
            out.nullValue();
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed, or the reader would stay on it and the next read
            // would fail.
            reader.nextNull();
            return null;
        }
        return ScreenType.valueOf(reader.nextString());
    }
}
