package com.zalranix.takewith;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/** Components registered for the app, by key; nothing registers a component that is not here. */
public final class ComponentRegistry implements ComponentContainer {
    private static final ComponentRegistry instance = new ComponentRegistry();
    public final HashMap components = new HashMap();

    public static ComponentRegistry getInstance() {
        return instance;
    }

    @Override
    public synchronized Object get(Object key) {
        Object value = components.get(key instanceof Class ? Qualified.unqualified((Class) key) : key);
        return value instanceof Set ? null : value;
    }

    @Override
    public synchronized Set getSet(Object key) {
        Object value = components.get(key instanceof Class ? Qualified.unqualified((Class) key) : key);
        return value instanceof Set ? (Set) value : Collections.emptySet();
    }
}
