/*
 * Annotation with no members, used only as a marker.
 */
package com.zalranix.takewith;

public @interface PrimaryExecutor {
}
