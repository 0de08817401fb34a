/*
 * Declares a final class with no members, so instances carry no state at all.
 */
package com.zalranix.takewith;

public final class EmptyHolder {
}
