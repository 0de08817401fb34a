/*
 * Holds a state object, a pending list, a listener built with a reference to this holder, an
 * active flag and a handler that starts null; one static ThreadLocal is shared by all instances.
 */
package com.zalranix.takewith;

import java.util.ArrayList;

public final class ThreadBoundHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal();
    public final ActionCallback3 state;
    public final ArrayList pending;
    public final DispatchUpdatesListener listener;
    public boolean active;
    public QtPlaceFragment handler;

    public ThreadBoundHolder() {
        this.state = new ActionCallback3(0);
        this.pending = new ArrayList();
        // The listener receives this while construction is still running, after state and pending
        // are assigned.
        this.listener = new DispatchUpdatesListener(this, 5);
        this.active = false;
    }
}
