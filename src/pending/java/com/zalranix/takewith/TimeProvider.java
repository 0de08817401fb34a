package com.zalranix.takewith;

import android.content.Context;

/** Shared by the repositories and the sync adapter, which keep it; the graph builds it from the app context. */
public final class TimeProvider {
    public final Context context;

    public TimeProvider(Context context) {
        this.context = context;
    }
}
