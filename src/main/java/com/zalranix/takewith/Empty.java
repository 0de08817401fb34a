/*
 * A final class with no fields or methods, carrying no state or behavior.
 */
package com.zalranix.takewith;

public final class Empty {
}
