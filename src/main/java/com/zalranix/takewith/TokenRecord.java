/*
 * Holds one stored token with its app version and time. create turns those three values into a
 * JSON string under the keys "token", "appVersion" and "timestamp", and anything reading it back
 * must use the same keys.
 */
package com.zalranix.takewith;

import android.util.Log;
import org.json.JSONException;
import org.json.JSONObject;

/** A messaging token as stored, with the app version and time it was stored (Store.Token). */
public final class TokenRecord {
    public final String token;
    public final String appVersion;
    public final long timestamp;

    public TokenRecord(String token, String appVersion, long timestamp) {
        this.token = token;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    /** The stored form of a token: JSON of the token, app version and time. Null if it cannot be written. */
    public static String create(String token, String appVersion, long timestamp) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            Log.w("FirebaseMessaging", "Failed to encode token: " + e);
            // Callers get null instead of an exception and must check for it before storing.
            return null;
        }
    }
}
