/*
 * Wraps another BaseJsonAdapter and rejects nulls in both directions. Reading fails with
 * JsonDataException when the next token is NULL, and writing fails for a null value; each message
 * includes the reader's or writer's path. Other values go to the delegate unchanged.
 */
package com.zalranix.takewith;

import com.squareup.moshi.JsonDataException;

public final class NonNullJsonAdapter extends BaseJsonAdapter {
    public final BaseJsonAdapter delegate;

    public NonNullJsonAdapter(BaseJsonAdapter jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override
    public final Object fromJson(JsonInputReader reader) {
        if (reader.peek() == JsonTokenType.NULL) {
            throw new JsonDataException("Unexpected null at " + reader.getPath());
        }
        return this.delegate.fromJson(reader);
    }

    @Override
    public final void toJson(JsonOutputWriter writer, Object value) {
        if (value == null) {
            throw new JsonDataException("Unexpected null at " + writer.getPath());
        }
        this.delegate.toJson(writer, value);
    }

    @Override
    public final String toString() {
        return this.delegate + ".nonNull()";
    }

}
