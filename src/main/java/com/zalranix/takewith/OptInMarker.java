/*
 * An empty annotation; with no @Retention, it stays in class files but is invisible at runtime.
 */
package com.zalranix.takewith;

public @interface OptInMarker {
}
