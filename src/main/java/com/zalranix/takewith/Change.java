/*
 * Carries an event type and its list of items together as one value.
 */
package com.zalranix.takewith;

import java.util.List;

/** One event sent on DispatchUpdatesListener's channel: its type and the items it reports. */
public final class Change {
    public final EventType type;
    public final List items;

    public Change(EventType type, List items) {
        this.type = type;
        this.items = items;
    }
}
