/*
 * Immutable token record with a JSON reader. parseDefault expects the keys token, receivedAt and
 * expiresIn, and parseUnknown simply delegates to it.
 */
package com.zalranix.takewith;

import org.json.JSONException;
import org.json.JSONObject;

/** A token kept in preferences with the time it came and how long it lasts. */
public final class StoredToken {
    public final String token;
    public final long receivedAtTimestampMs;
    public final long expiresInMillis;

    public StoredToken(String token, long receivedAtTimestampMs, long expiresInMillis) {
        this.token = token;
        this.receivedAtTimestampMs = receivedAtTimestampMs;
        this.expiresInMillis = expiresInMillis;
    }

    public static StoredToken parseDefault(String json) {
        // A missing key, a value of the wrong type or malformed JSON raises JSONException and
        // yields null, so callers must handle null. org.json's getLong also accepts numeric
        // strings.
        try {
            JSONObject object = new JSONObject(json);
            return new StoredToken(object.getString("token"), object.getLong("receivedAt"), object.getLong("expiresIn"));
        } catch (JSONException e) {
            return null;
        }
    }

    public static StoredToken parseUnknown(String json) {
        return parseDefault(json);
    }
}
