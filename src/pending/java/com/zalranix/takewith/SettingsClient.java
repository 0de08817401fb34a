package com.zalranix.takewith;

import java.util.HashMap;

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
        if (request.instanceId != null && !request.instanceId.isEmpty()) {
            params.put("instance", request.instanceId);
        }
        return params;
    }

    public static void applyHeaders(PlaceFragment request, SettingsRequest settingsRequest) {
        putIfNotNull(request, "X-CRASHLYTICS-GOOGLE-APP-ID", settingsRequest.googleAppId);
        putIfNotNull(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putIfNotNull(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.4.2");
        putIfNotNull(request, "Accept", "application/json");
        putIfNotNull(request, "X-CRASHLYTICS-DEVICE-MODEL", settingsRequest.deviceModel);
        putIfNotNull(request, "X-CRASHLYTICS-OS-BUILD-VERSION", settingsRequest.osBuildVersion);
        putIfNotNull(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settingsRequest.osDisplayVersion);
        putIfNotNull(request, "X-CRASHLYTICS-INSTALLATION-ID", settingsRequest.installationId);
    }

    private static void putIfNotNull(PlaceFragment request, String name, String value) {
        if (value != null) {
            request.header(name, value);
        }
    }
}
