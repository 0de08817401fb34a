/*
 * Declares an empty final class with no fields or methods.
 */
package com.zalranix.takewith;

public final class EmptyPlaceholder {
}
