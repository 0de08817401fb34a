/*
 * Turns a settings request and its JSON answer into AppSettings, or throws JSONException.
 */
package com.zalranix.takewith;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    AppSettings parseRemoteSettings(SettingsRequest settingsRequest, JSONObject json) throws JSONException;
}
