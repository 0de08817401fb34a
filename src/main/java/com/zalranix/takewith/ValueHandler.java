/*
 * Abstract base whose subclasses receive one untyped value through handle().
 */
package com.zalranix.takewith;

public abstract class ValueHandler {

    public abstract void handle(Object value);

}
