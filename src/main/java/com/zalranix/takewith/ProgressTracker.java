package com.zalranix.takewith;

/** Follows one first-sync run through its chain of steps (ResponseMapper holds it). */
public final class ProgressTracker {
}
