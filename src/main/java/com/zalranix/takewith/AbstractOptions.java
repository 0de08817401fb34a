/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.zalranix.takewith;

public abstract class AbstractOptions {
}
