/*
 * Gson adapter that writes a ReminderType as its integer value and reads an integer back into a
 * ReminderType through JsonHelper.fromValue. A JSON null maps to a null reference in both
 * directions.
 */
package com.zalranix.takewith;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class IntEnumTypeAdapter extends TypeAdapter {
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        ReminderType reminderType = (ReminderType) value;
        // Locking on the adapter serializes concurrent writes that go through the same instance.
        synchronized(this) {
            Intrinsics.checkParameterNotNull(out, "out");
            if (reminderType != null) {
                out.value(reminderType.value);
            } else {
                out.nullValue();
            }

        }
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        Intrinsics.checkParameterNotNull(reader, "reader");
        if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed so that the reader moves past it.
            reader.nextNull();
            return null;
        } else {
            JsonHelper helper = ReminderType.helper;
            int intValue = reader.nextInt();
            helper.getClass();
            return JsonHelper.fromValue(intValue);
        }
    }
}
