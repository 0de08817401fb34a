/*
 * Holds a Context given at construction, passed through Intrinsics.checkParameterNotNull before it
 * is stored.
 */
package com.zalranix.takewith;

import android.content.Context;

public final class AppContextHolder2 {
    public final Context appContext;

    public AppContextHolder2(Context appContext) {
        Intrinsics.checkParameterNotNull(appContext, "appContext");
        this.appContext = appContext;
    }
}
