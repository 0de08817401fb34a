/*
 * An IOException with one fixed message, so any handler of IOException also catches it.
 */
package com.zalranix.takewith;

import java.io.IOException;

/**
 * Thrown by an image header reader when the stream ends before the bytes it needs.
 */
public final class EndOfFileException extends IOException {
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
