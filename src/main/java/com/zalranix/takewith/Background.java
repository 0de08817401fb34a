package com.zalranix.takewith;

/** Qualifier of the background executor. */
public @interface Background {
}
