/*
 * Declares a final subclass of BaseTask that adds no members.
 */
package com.zalranix.takewith;

public final class EmptyExtension extends BaseTask {}
