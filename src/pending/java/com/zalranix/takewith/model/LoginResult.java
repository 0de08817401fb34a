package com.zalranix.takewith.model;

import com.zalranix.takewith.Checks;
import com.zalranix.takewith.ColumnName;
import com.zalranix.takewith.datasource.db.table.User;

/**
 * Login response; user and token are required, while userSettings may be null when nothing is
 * stored for the account.
 */
public final class LoginResult {
    @ColumnName("user")
    private final User user;
    @ColumnName("token")
    private final String token;
    @ColumnName("firstLogin")
    private final boolean firstLogin;
    @ColumnName("settingsUpdateTimestamp")
    private final long settingsUpdateTimestamp;
    @ColumnName("userSettings")
    private final String userSettings;

    /**
     * Throws if user or token is null; firstLogin, the timestamp and userSettings are taken as
     * given.
     */
    public LoginResult(User user, String token, boolean firstLogin, long settingsUpdateTimestamp, String userSettings) {
        Checks.checkNotNullParameter(user, "user");
        Checks.checkNotNullParameter(token, "token");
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
