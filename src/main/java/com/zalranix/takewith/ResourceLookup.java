/*
 * Declares two ways to look up an int resource id by name.
 */
package com.zalranix.takewith;

import android.content.Context;

public interface ResourceLookup {
    int findResourceId(Context context, String name, boolean flag);

    int findResourceIdOrZero(Context context, String name);
}
