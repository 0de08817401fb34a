/*
 * Both arguments are untyped, and write failures reach callers as IOException.
 */
package com.zalranix.takewith;

import java.io.IOException;

/** Encodes one object into an encoding context (Firebase ObjectEncoder). */
public interface ObjectValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
