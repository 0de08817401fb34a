/*
 * Final class that adds no members to what CallbackMarker declares.
 */
package com.zalranix.takewith;

public final class EmptyMarker implements CallbackMarker {
}
