package com.zalranix.takewith;

import java.util.Collections;
import java.util.List;

public final class KeyedRequest {
    public final Request2 key;
    public final List items;
    public final ResultCallback2 callback;

    /**
     * The items list is always empty, and each argument is checked for non-null before it is
     * stored.
     */
    public KeyedRequest(Request2 request2, ResultCallback2 callback) {
        List items = Collections.EMPTY_LIST;
        CalendarUtils.checkNotNull(request2, "Argument must not be null");
        this.key = request2;
        CalendarUtils.checkNotNull(items, "Argument must not be null");
        this.items = items;
        CalendarUtils.checkNotNull(callback, "Argument must not be null");
        this.callback = callback;
    }
}
