/*
 * Returns the current process name through Application.getProcessName, which needs API level 28 or
 * later.
 */
package com.zalranix.takewith;

import android.app.Application;

public final class ProcessNameApi {
    public static String myProcessName() {
        return Application.getProcessName();
    }
}
