/*
 * Reads a version string from an Android Context.
 */
package com.zalranix.takewith;

import android.content.Context;

public interface VersionExtractor {
    String extract(Context context);
}
