/*
 * Immutable response holding a numeric code, a message and a settings string, each mapped by Gson
 * to the JSON key of the same name.
 */
package com.zalranix.takewith.model;

import com.google.gson.annotations.SerializedName;
import com.zalranix.takewith.Intrinsics;

public final class UserSettingsResult {
    @SerializedName("code")
    private final int code;
    @SerializedName("message")
    private final String message;
    @SerializedName("userSettings")
    private final String userSettings;

    public UserSettingsResult(int code, String message, String userSettings) {
        Intrinsics.checkParameterNotNull(message, "message");
        Intrinsics.checkParameterNotNull(userSettings, "userSettings");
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
     * Success depends on the code alone: 0 counts as success, and any other value, such as 1 or
     * -1, does not.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
