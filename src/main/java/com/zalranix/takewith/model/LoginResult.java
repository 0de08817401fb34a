/*
 * Immutable holder for a login response, with Gson mapping each field to the JSON key in its
 * SerializedName annotation: a user record, a token string, a first-login flag, a settings
 * timestamp and a settings string. The constructor takes all five values, and each getter returns
 * its field unchanged.
 */
package com.zalranix.takewith.model;

import com.google.gson.annotations.SerializedName;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.Intrinsics;

public final class LoginResult {
    @SerializedName("user")
    private final User user;
    @SerializedName("token")
    private final String token;
    @SerializedName("firstLogin")
    private final boolean firstLogin;
    @SerializedName("settingsUpdateTimestamp")
    private final long settingsUpdateTimestamp;
    @SerializedName("userSettings")
    private final String userSettings;

    /**
     * Only user and token are passed to Intrinsics.checkParameterNotNull; userSettings gets no
     * check here.
     */
    public LoginResult(User user, String token, boolean firstLogin, long settingsUpdateTimestamp, String userSettings) {
        Intrinsics.checkParameterNotNull(user, "user");
        Intrinsics.checkParameterNotNull(token, "token");
        this.user = user;
        this.token = token;
        this.firstLogin = firstLogin;
        this.settingsUpdateTimestamp = settingsUpdateTimestamp;
        this.userSettings = userSettings;
    }

    public boolean getFirstLogin() {
        return firstLogin;
    }

    public long getSettingsUpdateTimestamp() {
        return settingsUpdateTimestamp;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public String getUserSettings() {
        return userSettings;
    }
}
