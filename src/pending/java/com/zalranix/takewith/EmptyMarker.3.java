package com.zalranix.takewith;

/**
 * Has no fields or methods; instances carry only their type and identity.
 */
public final class EmptyMarker {
}
