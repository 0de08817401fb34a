/*
 * Holds a log tag that WorkLogger builds once from "InputMerger" when the class loads; the tag is
 * checked to be non-null.
 */
package com.zalranix.takewith;

public abstract class InputMergerTags {
    public static final String TAG;

    static {
        String tag = WorkLogger.tagWithPrefix("InputMerger");
        Intrinsics.checkValueNotNull(tag, "tagWithPrefix(\"InputMerger\")");
        TAG = tag;
    }
}
