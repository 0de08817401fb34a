/*
 * Immutable pair of two untyped values, a writer and a session id, both fixed once by the
 * constructor.
 */
package com.zalranix.takewith;

/**
 * The writer of the session's metadata files (a MetadataWriter) and the id of that session.
 */
public class WriterHolder {
    public final Object writer;
    public final Object sessionId;

    public WriterHolder(Object writer, Object sessionId) {
        this.writer = writer;
        this.sessionId = sessionId;
    }
}
