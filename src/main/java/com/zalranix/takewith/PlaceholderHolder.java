/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.zalranix.takewith;

public final class PlaceholderHolder
{
}
