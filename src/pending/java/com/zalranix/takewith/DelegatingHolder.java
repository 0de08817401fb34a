/*
 * A ContextElementBase wrapping a MarkerInterface2, with a shared static ElementKey named FACTORY.
 */
package com.zalranix.takewith;

public final class DelegatingHolder extends ContextElementBase {
    public static final ElementKey FACTORY = new ElementKey(6);

    public DelegatingHolder(MarkerInterface2 markerInterface2) {
        super(markerInterface2);
    }
}
