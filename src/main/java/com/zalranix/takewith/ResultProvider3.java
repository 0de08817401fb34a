/*
 * Declares one abstract method that returns a ResourceProvider, and each subclass decides how to
 * produce it.
 */
package com.zalranix.takewith;

public abstract class ResultProvider3 {
    public abstract ResourceProvider getResult();
}
