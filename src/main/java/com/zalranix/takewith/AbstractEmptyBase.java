/*
 * Abstract base class with no members; subclasses inherit only Object's behavior.
 */
package com.zalranix.takewith;

public abstract class AbstractEmptyBase {
}
