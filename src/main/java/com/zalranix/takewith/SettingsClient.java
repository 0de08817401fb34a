/*
 * Builds the parts of a crash reporting settings fetch and reads its answer. buildQueryParams
 * turns a SettingsRequest into query parameters, applyHeaders copies its app and device fields
 * onto an HttpGetRequest, and parseResponse turns the HTTP answer into JSON. The url is only used
 * in log text.
 */
package com.zalranix.takewith;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** Crash reporting settings call: its url, query and headers. */
public final class SettingsClient {
    public final String url;

    public SettingsClient(String url) {
        this.url = url;
    }

    public static HashMap buildQueryParams(SettingsRequest request) {
        HashMap params = new HashMap();
        params.put("build_version", request.buildVersion);
        params.put("display_version", request.displayVersion);
        params.put("source", Integer.toString(request.source));
        // instance is added only for a non-empty id, while both versions are put even when null.
        if (request.instanceId != null && !request.instanceId.isEmpty()) {
            params.put("instance", request.instanceId);
        }
        return params;
    }

    /**
     * The settings JSON of a 200 to 203 answer; any other status, or a body that is not JSON, is
     * logged and gives null.
     */
    public final JSONObject parseResponse(HttpResponse response) {
        int code = response.code;
        // Level 2 is Log.VERBOSE, so the code is logged only when verbose logging is on for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Settings response code was: " + code, null);
        }
        // Only 200 to 203 count as success. For example, 204, a redirect or any 4xx or 5xx is
        // logged as an error and gives null.
        if (code == 200 || code == 201 || code == 202 || code == 203) {
            try {
                return new JSONObject(response.body);
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Failed to parse settings JSON from " + this.url, e);
                Log.w("FirebaseCrashlytics", "Settings response " + response.body, null);
                return null;
            }
        }
        Log.e("FirebaseCrashlytics", "Settings request failed; (status: " + code + ") from " + this.url, null);
        return null;
    }

    public static void applyHeaders(HttpGetRequest request, SettingsRequest settingsRequest) {
        putIfNotNull(request, "X-CRASHLYTICS-GOOGLE-APP-ID", settingsRequest.googleAppId);
        // These constant headers name the client and ask for JSON. The others come from the
        // request and are left out when null.
        putIfNotNull(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putIfNotNull(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.4.2");
        putIfNotNull(request, "Accept", "application/json");
        putIfNotNull(request, "X-CRASHLYTICS-DEVICE-MODEL", settingsRequest.deviceModel);
        putIfNotNull(request, "X-CRASHLYTICS-OS-BUILD-VERSION", settingsRequest.osBuildVersion);
        putIfNotNull(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settingsRequest.osDisplayVersion);
        putIfNotNull(request, "X-CRASHLYTICS-INSTALLATION-ID", settingsRequest.installationId);
    }

    /**
     * A null value leaves the header unset rather than sending an empty one.
     */
    private static void putIfNotNull(HttpGetRequest request, String name, String value) {
        if (value != null) {
            request.header(name, value);
        }
    }
}
