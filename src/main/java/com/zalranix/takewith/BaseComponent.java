/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.zalranix.takewith;

public abstract class BaseComponent {
}
