/*
 * Declares an abstract class with no members and no behavior.
 */
package com.zalranix.takewith;

public abstract class AbstractPlaceholder2 {
}
