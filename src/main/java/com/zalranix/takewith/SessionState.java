/*
 * Holds a time range, an item list, a stats holder and a tag, each in a final field assigned once
 * in the constructor; the list is kept as passed, not copied.
 */
package com.zalranix.takewith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionState {
    public static final int DEFAULT = 0;
    public final TimeRange workSpec;
    public final List items;
    public final StoreStatsHolder callback;
    public final String tag;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public SessionState(TimeRange workSpec, List items, StoreStatsHolder callback, String tag) {
        this.workSpec = workSpec;
        this.items = items;
        this.callback = callback;
        this.tag = tag;
    }
}
