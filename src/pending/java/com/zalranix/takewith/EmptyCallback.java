/*
 * Implements Callback without declaring any members of its own.
 */
package com.zalranix.takewith;

public final class EmptyCallback implements Callback {
}
