package com.zalranix.takewith.model;

import com.zalranix.takewith.Checks;
import com.zalranix.takewith.ColumnName;

/**
 * Settings response in which both message and userSettings are required even when the call failed.
 */
public final class UserSettingsResult {
    @ColumnName("code")
    private final int code;
    @ColumnName("message")
    private final String message;
    @ColumnName("userSettings")
    private final String userSettings;

    public UserSettingsResult(int code, String message, String userSettings) {
        Checks.checkNotNullParameter(message, "message");
        Checks.checkNotNullParameter(userSettings, "userSettings");
        this.code = code;
        this.message = message;
        this.userSettings = userSettings;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUserSettings() {
        return userSettings;
    }

    /**
     * Only code 0 counts as success; any other value, negative ones included, is a failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
