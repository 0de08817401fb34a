/*
 * Declares an abstract base class with no fields, constructors or methods of its own.
 */
package com.zalranix.takewith;

public abstract class BaseModel {}
