package com.zalranix.takewith;

/** The shared default value handed out by SharedHolder. */
public final class DefaultHolderValue {
}
