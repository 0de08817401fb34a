package com.zalranix.takewith;

/** Marks a helper that can take a finished background action's outcome; it declares no member. */
public interface CompletionCallback {
}
