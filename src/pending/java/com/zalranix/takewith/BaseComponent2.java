/*
 * Abstract class that implements ComponentContract with an empty body.
 */
package com.zalranix.takewith;

public abstract class BaseComponent2 implements ComponentContract {
}
