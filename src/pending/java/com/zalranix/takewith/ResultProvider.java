/*
 * Subclasses decide how get reads the shared results map, which is a LinkedHashMap and so keeps
 * insertion order.
 */
package com.zalranix.takewith;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extra values handed to a factory, each under its ResultKey, in the order they were put.
 */
public abstract class ResultProvider {
    public final Map<ResultKey, Object> results = new LinkedHashMap<>();

    /**
     * The value held under key, or null when there is none.
     */
    public abstract Object get(ResultKey key);
}
