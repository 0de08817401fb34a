/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package com.zalranix.takewith;

public abstract class EmptyBase {}
