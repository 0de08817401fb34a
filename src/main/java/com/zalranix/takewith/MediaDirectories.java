/*
 * Static wrapper that returns Context.getExternalMediaDirs for the given context.
 */
package com.zalranix.takewith;

import android.content.Context;

import java.io.File;

public abstract class MediaDirectories {
    public static File[] getExternalMediaDirs(Context context) {
        return context.getExternalMediaDirs();
    }
}
