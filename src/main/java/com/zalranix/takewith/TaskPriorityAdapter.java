/*
 * Gson TypeAdapter that stores a TaskPriority as its integer code. write emits taskPriority.code,
 * or a JSON null for a null priority. read turns an integer back into a priority through
 * Priority2.fromCode and returns null for a JSON null.
 */
package com.zalranix.takewith;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TaskPriorityAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        Intrinsics.checkParameterNotNull(reader, "reader");
        // token 9 marks a JSON null
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        TaskPriorityCompanion companion = TaskPriority.Companion;
        // Any non-null value must be readable as an int, or Gson's nextInt throws.
        int nextInt = reader.nextInt();
        companion.getClass();
        return Priority2.fromCode(nextInt);
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        TaskPriority taskPriority = (TaskPriority) value;
        // Writes on the same adapter instance run one at a time.
        synchronized (this) {
            Intrinsics.checkParameterNotNull(jsonWriter, "out");
            if (taskPriority != null) {
                jsonWriter.value(taskPriority.code);
            } else {
                jsonWriter.nullValue();
            }
        }
    }
}
