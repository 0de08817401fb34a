/*
 * Converts GroupType values to and from JSON strings by constant name for Gson. read turns a JSON
 * null into null and any other token into the constant named by its string. write emits the name
 * or a JSON null, so a value written here reads back as the same constant.
 */
package com.zalranix.takewith;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class GroupTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The null token must be consumed with nextNull before returning, or the reader stays
        // positioned on it for the next read.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String nextString = reader.nextString();
        Intrinsics.checkNotNullExpressionValue(nextString, "nextString(...)");
        return GroupType.valueOf(nextString);
    }

    @Override
    public final void write(JsonWriter out, Object obj) throws IOException {
        GroupType groupType = (GroupType) obj;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(out, "out");
            if (groupType != null) {
                out.value(groupType.name());
            } else {
                out.nullValue();
            }
        }
    }
}
