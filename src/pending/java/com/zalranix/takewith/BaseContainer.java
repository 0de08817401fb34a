/*
 * Abstract subclass of AbstractContainer that adds no members of its own.
 */
package com.zalranix.takewith;

public abstract class BaseContainer extends AbstractContainer {
}
