/*
 * Converts a Location to and from a JSON object with numeric "lat" and "lng" members, using one
 * double adapter from the supplied Moshi for both coordinates. fromJson collects each member into
 * a nullable Double while scanning, ignores unknown keys, then checks lat before lng, so a missing
 * lat is reported first. toJson writes lat then lng and refuses a null Location.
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

public final class LocationJsonAdapter extends JsonAdapter<Location> {
    private final Options options;
    /**
     * Shared by both coordinates; it is requested under the name "lat" but also decodes and
     * encodes lng.
     */
    private final JsonAdapter<Double> doubleAdapter;

    public LocationJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Set<? extends Annotation> emptySet = EmptySet.INSTANCE;
        // Index 0 matches "lat" and index 1 matches "lng" in the selectName branches of fromJson.
        Options of = Options.of("lat", "lng");
        this.options = of;
        JsonAdapter<Double> adapter = moshi.adapter(Double.TYPE, emptySet, "lat");
        this.doubleAdapter = adapter;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Location");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }

    public Location fromJson(JsonReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Boxed so null can mean not yet seen; d holds lat and d2 holds lng.
        Double d = null;
        Double d2 = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // Unknown members are skipped name and value together so scanning stays aligned with
            // the next key.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                d = this.doubleAdapter.fromJson(reader);
                // An explicit JSON null, as in {"lat": null}, fails at once instead of being
                // treated as absent.
                if (d == null) {
                    throw Util.unexpectedNull("lat", "lat", reader);
                }
            } else if (selectName == 1) {
                d2 = this.doubleAdapter.fromJson(reader);
                if (d2 == null) {
                    throw Util.unexpectedNull("lng", "lng", reader);
                }
            }
        }
        reader.endObject();
        // Example: {"lat": 1.5} passes this check, then fails below because lng is missing.
        if (d == null) {
            throw Util.missingProperty("lat", "lat", reader);
        }
        double doubleValue = d.doubleValue();
        if (d2 != null) {
            return new Location(doubleValue, d2.doubleValue());
        }
        throw Util.missingProperty("lng", "lng", reader);
    }

    public void toJson(JsonWriter jsonWriter, Location location) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (location != null) {
            jsonWriter.beginObject();
            jsonWriter.name("lat");
            // The primitive getters are boxed to match the Double adapter's type.
            this.doubleAdapter.toJson(jsonWriter, Double.valueOf(location.getLat()));
            jsonWriter.name("lng");
            this.doubleAdapter.toJson(jsonWriter, Double.valueOf(location.getLng()));
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
