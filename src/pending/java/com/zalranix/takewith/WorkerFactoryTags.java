/*
 * Holds the log tag for "WorkerFactory", built once through WorkLogger's prefixing helper.
 */
package com.zalranix.takewith;

public abstract class WorkerFactoryTags {

    public static final String TAG;

    static {
        String tag = WorkLogger.tagWithPrefix("WorkerFactory");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"WorkerFactory\")");
        TAG = tag;
    }
}
