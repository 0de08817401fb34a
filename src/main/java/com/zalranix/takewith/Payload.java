/*
 * Carries no state; PayloadListener receives instances of it.
 */
package com.zalranix.takewith;

public final class Payload {
}
