/*
 * Declares a final subclass of CursorCloser that adds no members of its own.
 */
package com.zalranix.takewith;

public final class TaskHolder extends CursorCloser {
}
