/*
 * Marker interface that extends ResultCallbackBase without adding any members.
 */
package com.zalranix.takewith;

public interface ResultCallback4 extends ResultCallbackBase {
}
