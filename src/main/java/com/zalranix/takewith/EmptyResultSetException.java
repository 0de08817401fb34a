/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.zalranix.takewith;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
