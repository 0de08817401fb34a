/*
 * Gson adapter for java.sql.Timestamp that reuses a Date adapter for the JSON form and converts
 * between the two through epoch milliseconds.
 */
package com.zalranix.takewith;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapter extends TypeAdapter {

    public static final AdapterFactory FACTORY = new AdapterFactory();

    public final TypeAdapter dateAdapter;

    public TimestampTypeAdapter(TypeAdapter typeAdapter) {
        this.dateAdapter = typeAdapter;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A null Date stays null; otherwise the Timestamp gets the same millisecond value.
        Date date = (Date) this.dateAdapter.read(jsonReader);
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        // Timestamp is a subclass of Date, so the date adapter receives it unchanged.
        Timestamp timestamp = (Timestamp) value;
        this.dateAdapter.write(jsonWriter, timestamp);
    }
}
