package com.zalranix.takewith.model;

import com.zalranix.takewith.Checks;
import com.zalranix.takewith.ColumnName;

/**
 * Mutable key/value/type triple; every constructor argument and setter rejects null, so all three
 * fields are never null.
 */
public final class PreferenceData {
    @ColumnName("key")
    private String key;
    @ColumnName("value")
    private String value;
    @ColumnName("type")
    private String type;

    public PreferenceData(String key, String value, String type) {
        Checks.checkNotNullParameter(key, "key");
        Checks.checkNotNullParameter(value, "value");
        Checks.checkNotNullParameter(type, "type");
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

    /**
     * Setters share the not-null rule of the constructor, so an instance cannot become partly null
     * later.
     */
    public void setKey(String key) {
        Checks.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    public void setType(String type) {
        Checks.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public void setValue(String value) {
        Checks.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
