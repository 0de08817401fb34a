/*
 * Marker interface that extends BaseCallback and declares no members of its own.
 */
package com.zalranix.takewith;

public interface AppCallback extends BaseCallback {
}
