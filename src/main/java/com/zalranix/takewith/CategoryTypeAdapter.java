/*
 * Serializes CategoryHolder for Gson by enum constant name, through the streaming reader and
 * writer.
 */
package com.zalranix.takewith;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Gson adapter storing a CategoryHolder as its constant name, with JSON null mapped both ways. */
public final class CategoryTypeAdapter extends TypeAdapter {
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value != null) {
            out.value(((CategoryHolder) value).name());
        } else {
            out.nullValue();
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed before returning, or the reader stays on it.
            reader.nextNull();
            return null;
        }
        // valueOf throws IllegalArgumentException on a name that no constant has, so renaming a
        // constant breaks reading JSON written with the old name.
        return CategoryHolder.valueOf(reader.nextString());
    }
}
