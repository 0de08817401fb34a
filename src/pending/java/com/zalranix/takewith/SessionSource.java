/*
 * Abstract base that keeps a listener in an atomic reference, initially null, while subclasses
 * define binding, unbinding and adapter creation.
 */
package com.zalranix.takewith;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SessionSource {
    public final AtomicReference listenerRef = new AtomicReference(null);

    public abstract void bind(Marker marker);

    public abstract LifecycleState createAdapter();

    public abstract void unbind(Marker marker);
}
