/*
 * Public mutable field lets callers park one runnable and read it back later.
 */
package com.zalranix.takewith;

/**
 * Holds a runnable still to be run; null when nothing is pending.
 */
public class RunnableHolder {
    public Runnable pending;
}
