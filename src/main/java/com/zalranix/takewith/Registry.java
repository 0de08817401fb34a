/*
 * Holds a single shared Registry instance, created once when the class is first loaded.
 */
package com.zalranix.takewith;

import java.util.LinkedHashMap;

public final class Registry {
    public static final Registry INSTANCE;

    static {
        Registry instance = new Registry();
        new LinkedHashMap<>();
        INSTANCE = instance;
    }
}
