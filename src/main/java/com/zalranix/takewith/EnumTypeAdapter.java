/*
 * Converts TaskType values to and from JSON strings holding the constant's name, for Gson; a JSON
 * null reads as null, and a null value writes a JSON null.
 */
package com.zalranix.takewith;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class EnumTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // The null token has to be consumed so the reader moves on to the next value.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        String value = jsonReader.nextString();
        Intrinsics.checkNotNullExpressionValue(value, "nextString(...)");
        // valueOf throws IllegalArgumentException for a string that names no TaskType constant,
        // for example a lowercase spelling.
        return TaskType.valueOf(value);
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        TaskType taskType = (TaskType) obj;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(jsonWriter, "out");
            if (taskType != null) {
                jsonWriter.value(taskType.name());
            } else {
                jsonWriter.nullValue();
            }
        }
    }
}
