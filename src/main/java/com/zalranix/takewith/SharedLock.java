package com.zalranix.takewith;

/** The object that process-wide code synchronizes on. */
public final class SharedLock {
}
