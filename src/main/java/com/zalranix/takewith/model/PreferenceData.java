/*
 * Mutable triple of strings, key, value and type, which Gson maps to the JSON keys of the same
 * names. The constructor and every setter pass their argument to Intrinsics.checkParameterNotNull
 * before storing it.
 */
package com.zalranix.takewith.model;

import com.google.gson.annotations.SerializedName;
import com.zalranix.takewith.Intrinsics;

public final class PreferenceData {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;
    @SerializedName("type")
    private String type;

    /**
     * The constructor checks all three fields, and each setter repeats the check, so the same
     * check applies whether a field is set at creation or later.
     */
    public PreferenceData(String key, String value, String type) {
        Intrinsics.checkParameterNotNull(key, "key");
        Intrinsics.checkParameterNotNull(value, "value");
        Intrinsics.checkParameterNotNull(type, "type");
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        Intrinsics.checkParameterNotNull(key, "<set-?>");
        this.key = key;
    }

    public void setType(String type) {
        Intrinsics.checkParameterNotNull(type, "<set-?>");
        this.type = type;
    }

    public void setValue(String value) {
        Intrinsics.checkParameterNotNull(value, "<set-?>");
        this.value = value;
    }
}
