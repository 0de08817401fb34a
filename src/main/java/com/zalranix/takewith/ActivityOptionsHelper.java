/*
 * Gives callers a static way to set the identity-sharing flag on ActivityOptions.
 */
package com.zalranix.takewith;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {
    public static void setShareIdentity(ActivityOptions activityOptions, boolean enabled) {
        activityOptions.setShareIdentityEnabled(enabled);
    }
}
