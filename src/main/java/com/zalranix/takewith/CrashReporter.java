package com.zalranix.takewith;

/** Crash reporting entry point, looked up from the component registry. */
public final class CrashReporter {
}
