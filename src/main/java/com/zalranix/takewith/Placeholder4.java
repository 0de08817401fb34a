package com.zalranix.takewith;

/**
 * Class with no members.
 */
public final class Placeholder4 {}
