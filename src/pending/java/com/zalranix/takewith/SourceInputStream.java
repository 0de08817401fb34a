/*
 * Exposes a byte source as an InputStream, with each call choosing its behaviour from the type
 * fixed at construction. Reads return unsigned bytes from 0 to 255, or -1 at the end. available
 * counts only what is already buffered, capped at Integer.MAX_VALUE. Only the wrapped-source
 * variant checks for closing and throws IOException("closed").
 */
package com.zalranix.takewith;

import java.io.IOException;
import java.io.InputStream;

/**
 * Type 0 reads straight from an okio.Buffer. Any other type reads through a BufferedSourceImpl and
 * refills its buffer from upstream.
 */
public final class SourceInputStream extends InputStream {
    /**
     * Every method switches on this value; source must be of the matching class, or the casts
     * throw ClassCastException.
     */
    public final int type;
    public final BufferedSource source;

    public SourceInputStream(final BufferedSource source, final int type) {
        this.type = type;
        this.source = source;
    }

    private void noop() {
    }

    @Override
    public final int available() throws IOException {
        final int type = this.type;
        long min = 0;
        switch (type) {
            default: {
                if (((BufferedSourceImpl) this.source).closed) {
                    throw new IOException("closed");
                }
                final okio.Buffer buffer = ((BufferedSourceImpl) this.source).buffer;
                // Upstream is not asked, so a result of 0 does not mean the stream has ended.
                min = Math.min(buffer.size, Integer.MAX_VALUE);
                return (int) min;
            }
            case 0: {
                final okio.Buffer buffer2 = (okio.Buffer) this.source;
                min = Math.min(buffer2.size, Integer.MAX_VALUE);
                return (int) min;
            }
        }
    }

    @Override
    public final void close() {
        switch (this.type) {
            // Only the wrapped source is closed; type 0 ignores the call.
            default: {
                ((BufferedSourceImpl) this.source).close();
            }
            case 0: {
            }
        }
    }

    @Override
    public final int read() throws IOException {
        final int type = this.type;
        int result = -1;
        switch (type) {
            default: {
                final okio.Buffer buffer = ((BufferedSourceImpl) this.source).buffer;
                final BufferedSource source = this.source;
                if (((BufferedSourceImpl) source).closed) {
                    throw new IOException("closed");
                }
                // An empty buffer asks upstream once for up to 8192 bytes; -1 from that refill
                // means end of stream.
                if (buffer.size != 0L || ((BufferedSourceImpl) source).source.read(buffer, 8192L) != -1L) {
                    // Masking turns a signed byte such as -1 into 255, which keeps -1 free to mean
                    // end of stream.
                    result = (buffer.readByte() & 0xFF);
                }
                return result;
            }
            case 0: {
                final okio.Buffer buffer2 = (okio.Buffer) this.source;
                if (buffer2.size > 0L) {
                    result = (buffer2.readByte() & 0xFF);
                }
                return result;
            }
        }
    }

    @Override
    public final String toString() {
        final int type = this.type;
        switch (type) {
            default: {
                return (BufferedSourceImpl) this.source + ".inputStream()";
            }
            case 0: {
                return (okio.Buffer) this.source + ".inputStream()";
            }
        }
    }

    @Override
    public final int read(final byte[] sink, int offset, final int byteCount) throws IOException {
        final int type = this.type;
        switch (type) {
            default: {
                final okio.Buffer buffer = ((BufferedSourceImpl) this.source).buffer;
                final BufferedSource source = this.source;
                if (((BufferedSourceImpl) source).closed) {
                    throw new IOException("closed");
                }
                // Offset and count are checked against sink.length before upstream is touched.
                SingleBase.checkOffsetAndCount(sink.length, offset, byteCount);
                boolean exhausted;
                if (buffer.size == 0L) {
                    exhausted = (((BufferedSourceImpl) source).source.read(buffer, 8192L) == -1L);
                } else {
                    exhausted = false;
                }
                if (exhausted) {
                    return -1;
                }
                // May return fewer than byteCount; at most what one refill left in the buffer.
                return buffer.read(sink, offset, byteCount);
            }
            case 0: {
                // With no upstream, an empty buffer gives okio's -1 result directly.
                return ((okio.Buffer) this.source).read(sink, offset, byteCount);
            }
        }
    }
}
