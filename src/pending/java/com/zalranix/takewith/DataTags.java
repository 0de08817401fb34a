/*
 * Holds one tag string, computed once at class load by WorkLogger.tagWithPrefix and null-checked.
 */
package com.zalranix.takewith;

public abstract class DataTags {
    public static final String TAG;

    static {
        String tag = WorkLogger.tagWithPrefix("Data");
        Intrinsics.checkValueNotNull(tag, "tagWithPrefix(\"Data\")");
        TAG = tag;
    }
}
