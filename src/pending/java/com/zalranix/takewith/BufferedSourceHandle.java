/*
 * Wraps a buffered source and its content type behind a closable handle. Closing marks the handle
 * and closes the source quietly, and from then on source() refuses to hand the source out. Both
 * methods hold the same lock, so each one sees a consistent closed flag and source.
 */
package com.zalranix.takewith;

public final class BufferedSourceHandle extends AbstractHandle {
    public boolean closed;
    public final CursorCloser contentType;
    public final BufferedSource source;

    public BufferedSourceHandle(final BufferedSource source, final CursorCloser contentType) {
        this.contentType = contentType;
        this.source = source;
    }

    @Override
    public final CursorCloser contentType() {
        return this.contentType;
    }

    @Override
    public final void close() {
        synchronized (this) {
            this.closed = true;
            final BufferedSource source = this.source;
            if (source != null) {
                AllowedBitmapConfigs.closeQuietly(source);
            }
        }
    }

    @Override
    public final BufferedSource source() {
        BufferedSource source;
        synchronized (this) {
            // Once close has run, callers get IllegalStateException instead of a closed source.
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            source = this.source;
            // A handle built without a source cannot return one, and this path ends by throwing.
            if (source == null) {
                ErrorReporter reporter = ErrorReporters.INSTANCE;
                Intrinsics.checkNotNull(null);
                reporter.report(null);
                throw null;
            }
        }
        return source;
    }
}
