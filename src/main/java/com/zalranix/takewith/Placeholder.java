/*
 * Empty final class with no members, state or behavior.
 */
package com.zalranix.takewith;

public final class Placeholder {}
