/*
 * Class with no members of its own; it serves only as a type.
 */
package com.zalranix.takewith;

public class BuilderContext {
}
