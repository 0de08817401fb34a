/*
 * Holds the Context given at construction and defines no methods of its own.
 */
package com.zalranix.takewith;

import android.content.Context;

/** Push messaging of the app graph; ProjectSetupViewModel needs it before it asks for a push token. */
public final class GcmManager {
    public final Context context;

    public GcmManager(Context context) {
        this.context = context;
    }
}
