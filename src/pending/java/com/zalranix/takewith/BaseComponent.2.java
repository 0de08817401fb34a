package com.zalranix.takewith;

/**
 * Base type with no members.
 */
public abstract class BaseComponent {}
