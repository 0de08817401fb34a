/*
 * Converts a Geometry to and from a JSON object with a single "location" member, handing the
 * nested value to a Location adapter obtained from the Moshi instance passed to the constructor.
 * Reading walks the object's members, keeps the "location" value, skips unknown members and fails
 * if location is absent or null. Writing emits exactly that one member.
 */
package com.torvotra.pingplacepicker.model;

import com.zalranix.takewith.EmptySet;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.zalranix.takewith.Moshi;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.internal.Util;

import java.lang.annotation.Annotation;
import java.util.Set;

public final class GeometryJsonAdapter extends JsonAdapter<Geometry> {
    /**
     * Obtained once in the constructor and reused for every read and write of the nested location
     * value.
     */
    private final JsonAdapter<Location> locationAdapter;
    private final Options options;

    public GeometryJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Set<? extends Annotation> emptySet = EmptySet.INSTANCE;
        // Options pre-encodes the member names so selectName can match them by index; index 0 here
        // is "location".
        Options of = Options.of("location");
        this.options = of;
        JsonAdapter<Location> adapter = moshi.adapter(Location.class, emptySet, "location");
        this.locationAdapter = adapter;
    }

    public String toString() {
        // Capacity 30 is the exact label length: 21 characters of prefix, 8 for the type name and
        // 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Geometry");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }

    public Geometry fromJson(JsonReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Location location = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // -1 means the name matched no option; both the name and its value are skipped so the
            // reader stays positioned at the next member.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                // A repeated "location" member overwrites the earlier one, so the last occurrence
                // wins.
                location = this.locationAdapter.fromJson(reader);
                if (location == null) {
                    throw Util.unexpectedNull("location", "location", reader);
                }
            }
        }
        reader.endObject();
        // Null here means the key never appeared, e.g. input {} throws a missing-property error
        // instead of building a Geometry.
        if (location != null) {
            return new Geometry(location);
        }
        throw Util.missingProperty("location", "location", reader);
    }

    public void toJson(JsonWriter jsonWriter, Geometry geometry) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null geometry is rejected rather than written as JSON null.
        if (geometry != null) {
            jsonWriter.beginObject();
            jsonWriter.name("location");
            this.locationAdapter.toJson(jsonWriter, geometry.getLocation());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
