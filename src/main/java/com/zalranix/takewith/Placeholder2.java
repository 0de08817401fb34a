/*
 * Empty abstract class with no members, state or behavior.
 */
package com.zalranix.takewith;

public abstract class Placeholder2 {
}
