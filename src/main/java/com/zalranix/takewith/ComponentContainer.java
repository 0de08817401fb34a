package com.zalranix.takewith;

import java.util.Set;

/** Looks up the components of an app by class or by Qualified key (Firebase components). */
public interface ComponentContainer {
    Object get(Object key);

    Set getSet(Object key);
}
