package com.zalranix.takewith;

/** Marks a provider of the dependency graph that builds its value from other providers. */
public interface InstanceFactory {
}
