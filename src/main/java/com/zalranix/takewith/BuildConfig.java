package com.zalranix.takewith;

/** Build constants. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.zalranix.takewith";
}
