/*
 * Empty abstract base type; subclasses inherit no fields or methods from it.
 */
package com.zalranix.takewith;

public abstract class AbstractBase {
}
