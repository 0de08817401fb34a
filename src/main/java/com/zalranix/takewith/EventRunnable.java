/*
 * Carries an owner, three arguments and a kind for deferred work. run reads none of them, so
 * running one has no effect.
 */
package com.zalranix.takewith;

/** Runnable posted by merged callbacks; kind picks what it does. */
public final class EventRunnable implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public EventRunnable(Object owner, Object first, Object second, Object third, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /**
     * The boolean is ignored; this behaves exactly like the five-argument constructor.
     */
    public EventRunnable(Object owner, Object first, Object second, Object third, int kind, boolean unused) {
        this(owner, first, second, third, kind);
    }

    /**
     * Kinds 5, 6 and 9 are analytics service calls (default event parameters, client types, an
     * event); analytics sends nothing off the device here, so they do nothing.
     */
    @Override
    public void run() {
    }
}
