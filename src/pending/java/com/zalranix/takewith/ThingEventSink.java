/*
 * Extends a Kotlin coroutine Continuation with observing, dispatching and removing values through
 * handlers.
 */
package com.zalranix.takewith;

import kotlin.coroutines.Continuation;

public interface ThingEventSink extends Continuation {
    DisposableHandle2 observe(Object value, ValueHandler handler);

    void dispatch(Object value, ValueHandler handler);

    void remove(Object token);
}
