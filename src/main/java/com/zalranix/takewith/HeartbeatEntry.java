/*
 * Is an immutable pair of an agent string and its list of dates; the list is stored as given, not
 * copied.
 */
package com.zalranix.takewith;

import java.util.List;

public final class HeartbeatEntry {
    public final String agent;
    public final List dates;

    public HeartbeatEntry(String agent, List dates) {
        this.agent = agent;
        this.dates = dates;
    }
}
