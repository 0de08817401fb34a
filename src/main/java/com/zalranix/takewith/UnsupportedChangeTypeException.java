package com.zalranix.takewith;

/** Thrown for a change action whose type is NONE. */
public final class UnsupportedChangeTypeException extends RuntimeException {
}
