/*
 * Shared map with weakly held keys, wrapped so that each single call is synchronized.
 */
package com.zalranix.takewith;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakMapHolder {
    public static final Map synchronizedWeakMap = Collections.synchronizedMap(new WeakHashMap());
}
