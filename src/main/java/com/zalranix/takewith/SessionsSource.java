/*
 * Marker interface that declares no methods.
 */
package com.zalranix.takewith;

public interface SessionsSource {
}
