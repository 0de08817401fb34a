/*
 * A singleton with one shared WeakHashMap, whose entries vanish once their keys become
 * unreachable.
 */
package com.zalranix.takewith;

import java.util.WeakHashMap;

public final class WeakRegistry {
    public static final WeakHashMap weakCache = new WeakHashMap();
    public static final WeakRegistry INSTANCE = new WeakRegistry();

}
