package com.zalranix.takewith;

import android.content.Context;

/**
 * A component built for, and holding, the application context.
 */
public final class ContextComponent {
    public final Context context;

    public ContextComponent(Context context) {
        this.context = context;
    }
}
