/*
 * Converts FontSize to and from JSON by its numeric size, so NORMAL is written as 14 and 14 reads
 * back as NORMAL.
 */
package com.zalranix.takewith;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Gson adapter storing a FontSize as its size, with JSON null mapped both ways. */
public final class FontSizeTypeAdapter extends TypeAdapter {
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value != null) {
            // The cast throws ClassCastException if a value that is not a FontSize is passed in.
            out.value(((FontSize) value).size);
        } else {
            out.nullValue();
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // The null token has to be consumed, or the reader would still be positioned on it.
            reader.nextNull();
            return null;
        }
        int code = reader.nextInt();
        for (FontSize type : FontSize.values()) {
            if (type.size == code) {
                return type;
            }
        }
        // A number that matches no size, such as 13, reads as null instead of throwing.
        return null;
    }
}
