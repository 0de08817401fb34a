/*
 * Converts a Photo to and from a JSON object whose snake_case keys height, html_attributions,
 * photo_reference and width map onto the Photo constructor's arguments. Reading accepts members in
 * any order, routes each matched key to an int, string-list or string adapter taken from the
 * supplied Moshi, skips unknown keys and rejects explicit nulls at once. After the object closes,
 * all four values must be present, checked in constructor order, before a Photo is built. Writing
 * emits the four members in that same order and refuses a null Photo.
 */
package com.torvotra.pingplacepicker.model;

import com.squareup.moshi.Types;
import com.zalranix.takewith.EmptySet;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.zalranix.takewith.Moshi;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.internal.Util;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Set;

public final class PhotoJsonAdapter extends JsonAdapter<Photo> {
    /**
     * Used for both height and width, which Photo holds as primitive ints.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<List<String>> listOfStringAdapter;
    private final Options options;
    private final JsonAdapter<String> stringAdapter;

    public PhotoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Set<? extends Annotation> emptySet = EmptySet.INSTANCE;
        // Option indices follow this order: 0 height, 1 html_attributions, 2 photo_reference, 3
        // width; the branches in fromJson depend on it.
        Options of = Options.of("height", "html_attributions", "photo_reference", "width");
        this.options = of;
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, emptySet, "height");
        this.intAdapter = adapter;
        // Type of List<String>
        JsonAdapter<List<String>> adapter2 = moshi.adapter(Types.newParameterizedType(List.class, String.class), emptySet, "htmlAttributions");
        this.listOfStringAdapter = adapter2;
        JsonAdapter<String> adapter3 = moshi.adapter(String.class, emptySet, "photoReference");
        this.stringAdapter = adapter3;
    }

    public String toString() {
        // Capacity 27 is the exact label length: 21 characters of prefix, 5 for the type name and
        // 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(27);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Photo");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }

    public Photo fromJson(JsonReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // num holds width and num2 holds height; both come from the same intAdapter, so swapping
        // them would silently transpose the dimensions.
        Integer num = null;
        List<String> list = null;
        String str = null;
        Integer num2 = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // The nested negations route index 0 to height, 1 to the attribution list, 2 to the
            // photo reference and 3 to width, while -1 falls to the final else and is skipped.
            if (selectName != -1) {
                if (selectName == 0) {
                    num2 = this.intAdapter.fromJson(reader);
                    if (num2 == null) {
                        throw Util.unexpectedNull("height", "height", reader);
                    }
                } else if (selectName != 1) {
                    if (selectName != 2) {
                        if (selectName == 3) {
                            num = this.intAdapter.fromJson(reader);
                            if (num == null) {
                                throw Util.unexpectedNull("width", "width", reader);
                            }
                        }
                    } else {
                        str = this.stringAdapter.fromJson(reader);
                        if (str == null) {
                            throw Util.unexpectedNull("photoReference", "photo_reference", reader);
                        }
                    }
                } else {
                    // Only a null result is rejected here, so an empty array for html_attributions
                    // passes and yields an empty list.
                    list = this.listOfStringAdapter.fromJson(reader);
                    if (list == null) {
                        throw Util.unexpectedNull("htmlAttributions", "html_attributions", reader);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Missing members are reported in constructor order, e.g. an object holding only width
        // fails on height first.
        if (num2 == null) {
            throw Util.missingProperty("height", "height", reader);
        }
        int intValue = num2.intValue();
        if (list == null) {
            throw Util.missingProperty("htmlAttributions", "html_attributions", reader);
        }
        if (str == null) {
            throw Util.missingProperty("photoReference", "photo_reference", reader);
        }
        if (num != null) {
            // Arguments go in constructor order: height, attributions, reference, width.
            return new Photo(intValue, list, str, num.intValue());
        }
        throw Util.missingProperty("width", "width", reader);
    }

    public void toJson(JsonWriter jsonWriter, Photo photo) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (photo != null) {
            jsonWriter.beginObject();
            jsonWriter.name("height");
            // Keys are written with their JSON snake_case names, so output read back through
            // fromJson matches the same options.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(photo.getHeight()));
            jsonWriter.name("html_attributions");
            this.listOfStringAdapter.toJson(jsonWriter, photo.getHtmlAttributions());
            jsonWriter.name("photo_reference");
            this.stringAdapter.toJson(jsonWriter, photo.getPhotoReference());
            jsonWriter.name("width");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(photo.getWidth()));
            jsonWriter.endObject();
            return;
        }
        // A null photo is rejected rather than written as JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
