/*
 * Marker annotation with no members; default retention keeps it in class files only.
 */
package com.zalranix.takewith;

public @interface SecondaryExecutor {
}
