/*
 * Lazily resolves one process-wide empty registry, preferring one obtained by reflection from a
 * factory class and falling back to the local EMPTY instance.
 */
package com.zalranix.takewith;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistry {
    public static volatile ExtensionRegistry instance;
    public static final ExtensionRegistry EMPTY;

    static {
        ExtensionRegistry empty = new ExtensionRegistry();
        Map map = Collections.EMPTY_MAP;
        EMPTY = empty;
    }

    public static ExtensionRegistry getEmptyRegistry() {
        RuntimeVisibility visibility = RuntimeVisibility.DEFAULT;
        ExtensionRegistry registry = instance;
        // Uses double-checked locking on a volatile field: the first check skips the lock once
        // instance is set, and the second check, inside the lock, stops two threads from both
        // resolving it.
        if (registry == null) {
            synchronized (ExtensionRegistry.class) {
                registry = instance;
                if (registry == null) {
                    Class cls = ExtensionRegistryFactory.registryClass;
                    ExtensionRegistry registry2 = null;
                    // A null factory class, or any exception from the reflective getEmptyRegistry
                    // call, leads to EMPTY, and the result is cached either way.
                    if (cls != null) {
                        try {
                            registry2 = (ExtensionRegistry) cls.getDeclaredMethod("getEmptyRegistry", new Class[0]).invoke(null, new Object[0]);
                        } catch (Exception e) {
                        }
                    }
                    if (registry2 == null) {
                        registry2 = EMPTY;
                    }
                    registry = registry2;
                    instance = registry;
                }
            }
        }
        return registry;
    }
}
