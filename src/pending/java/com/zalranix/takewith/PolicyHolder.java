/*
 * Marker interface that adds no members of its own to FunctionType.
 */
package com.zalranix.takewith;

public interface PolicyHolder extends FunctionType {
}
