/*
 * Single-method contract returning a version string worked out from the given Context.
 */
package com.zalranix.takewith;

import android.content.Context;

public interface SdkVersionProvider {
    String getSdkVersion(Context context);
}
