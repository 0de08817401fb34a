/*
 * Picks the module selection for a named module from the context and a resource lookup.
 */
package com.zalranix.takewith;

import android.content.Context;

public interface ModuleVersionPolicy {
    ModuleSelection resolveModule(Context context, String name, ResourceLookup lookup);
}
