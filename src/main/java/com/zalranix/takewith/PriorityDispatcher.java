/*
 * Holds a context holder given at construction, with no other behaviour.
 */
package com.zalranix.takewith;

public final class PriorityDispatcher {
    public final ContextHolder contextHolder;

    public PriorityDispatcher(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }
}
