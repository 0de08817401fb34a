/*
 * Holds an event name, its parameter map, options and a filter in final fields set once by the
 * constructor, with no checks and no copy of the map.
 */
package com.zalranix.takewith;

import com.google.android.gms.internal.measurement.zzim;

import java.util.Map;

public final class EventConfig {
    public final String name;
    public final Map params;
    public final a74 options;
    public final zzim filter;

    public EventConfig(String name, Map params, a74 options, zzim filter) {
        this.name = name;
        this.params = params;
        this.options = options;
        this.filter = filter;
    }
}
