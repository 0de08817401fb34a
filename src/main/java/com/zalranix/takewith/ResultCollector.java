/*
 * The pending set is backed by a ConcurrentHashMap, so threads can add and remove providers at
 * once; values stays null until assigned.
 */
package com.zalranix.takewith;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Set of component values, collected as their providers come in (Firebase LazySet). */
public final class ResultCollector {
    public Set values;
    public final Set pendingProviders;

    public ResultCollector(Collection providers) {
        this.pendingProviders = Collections.newSetFromMap(new ConcurrentHashMap());
        this.pendingProviders.addAll(providers);
    }
}
