/*
 * A marker interface with no methods.
 */
package com.zalranix.takewith;

public interface AppCheckProvider {
}
