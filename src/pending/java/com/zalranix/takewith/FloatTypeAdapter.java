/*
 * Gson adapter that reads a JSON number as a Float and writes any Number as a float value, passing
 * JSON null through in both directions.
 */
package com.zalranix.takewith;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The cast narrows the double, so 1e40 reads as Float Infinity.
        return (float) in.nextDouble();
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
            return;
        }

        if (!(number instanceof Float))
            number = number.floatValue();
        out.value(number);
    }
}
