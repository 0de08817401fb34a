package com.zalranix.takewith;

/** Argument of Dispatcher's source constructor, which keeps nothing of it. */
public final class DispatcherSource {
}
