package com.zalranix.takewith;

/** What analytics reports about the app with each service call. */
public final class AppMetadata {
}
