package com.zalranix.takewith;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Gson adapter storing a ReminderType as its integer value, with JSON null mapped both ways.
 */
public final class IntEnumTypeAdapter extends TypeAdapter {
    @Override
    public void write(JsonWriter out, Object value) {
        ReminderType reminderType = (ReminderType) value;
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
    public Object read(JsonReader reader) {
        Intrinsics.checkParameterNotNull(reader, "reader");
        // token 9 marks a JSON null
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        } else {
            JsonHelper helper = ReminderType.helper;
            // Any other token must be a number, since nextInt throws otherwise.
            int intValue = reader.nextInt();
            helper.getClass();
            return JsonHelper.fromValue(intValue);
        }
    }
}
