/*
 * Gson TypeAdapter that writes a WidgetType as its id and reads it back by matching that id
 * against the constants.
 */
package com.zalranix.takewith;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Gson adapter storing a WidgetType as its id, with JSON null mapped both ways. */
public final class WidgetTypeAdapter extends TypeAdapter {
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value != null) {
            out.value(((WidgetType) value).id);
        } else {
            out.nullValue();
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // TASK_LIST, id 0, is the only constant, so 0 reads back as TASK_LIST and any other number
        // reads as null. A non-numeric token makes nextInt throw.
        int code = reader.nextInt();
        for (WidgetType type : WidgetType.values()) {
            if (type.id == code) {
                return type;
            }
        }
        return null;
    }
}
