/*
 * Presents either a ByteBuffer or another InputStream as an InputStream, and picks the behavior on
 * every call from the mode fixed by the constructor. In buffer mode, reads, skips, mark and reset
 * move the buffer's own position, so the stream consumes the buffer it was given. In stream mode,
 * each call is passed to the wrapped stream, and markPosition only keeps a rough available()
 * figure that drops to zero once end of stream is seen.
 */
package com.zalranix.takewith;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferBackedInputStream extends InputStream {
    // in stream mode this holds the value reported by available()
    public int markPosition;
    /**
     * Holds either the ByteBuffer or the InputStream, and each call casts it according to mode.
     */
    public final Object source;
    // 0: reads from a ByteBuffer, 1: wraps another InputStream
    public final int mode;

    public ByteBufferBackedInputStream(ByteBuffer buf) {
        // -1 means no mark is set; in buffer mode, reset() refuses to run until mark() replaces
        // this value.
        markPosition = -1;
        this.mode = 0;
        this.source = buf;
    }

    public ByteBufferBackedInputStream(InputStream is) {
        mode = 1;
        this.source = is;
        // Stream mode reports this large count from available() until a read returns -1, and
        // reports 0 after that.
        markPosition = 1073741824;
    }

    @Override
    public final int available() {
        switch (mode) {
            case 0:
                return ((ByteBuffer) this.source).remaining();
            default:
                return this.markPosition;
        }
    }

    @Override
    public void mark(final int bytesReadUntilInvalid) {
        switch (mode) {
            case 0: {
                synchronized (this) {
                    // Stores the absolute buffer position and ignores the read limit, because the
                    // buffer keeps all of its bytes.
                    markPosition = ((ByteBuffer) this.source).position();
                }
            }
            break;
            default: {
                super.mark(bytesReadUntilInvalid);
            }
            break;
        }
    }

    @Override
    public boolean markSupported() {
        switch (mode) {
            case 0:
                return true;
            default:
                return super.markSupported();
        }
    }

    @Override
    public final int read() throws IOException {
        switch (mode) {
            case 0:
                final ByteBuffer buf = (ByteBuffer) this.source;
                // Masking turns a signed byte into a value from 0 to 255 (byte -1 becomes 255), so
                // only end of data gives -1.
                return buf.hasRemaining() ? buf.get() & 0xFF : -1;
            default: {
                final int i = ((InputStream) this.source).read();
                if (i == -1) {
                    this.markPosition = 0;
                }
                return i;
            }
        }
    }

    @Override
    public int read(final byte[] b) throws IOException {
        switch (mode) {
            case 0: {
                // The superclass delegates to read(b, 0, b.length), which lands in the buffer
                // branch of the override below.
                return super.read(b);
            }
            default: {
                int i = ((InputStream) this.source).read(b);
                if (i == -1) {
                    this.markPosition = 0;
                }
                return i;
            }
        }
    }

    @Override
    public final int read(final byte[] buf, final int off, final int len) throws IOException {
        switch (mode) {
            case 0: {
                final ByteBuffer b = (ByteBuffer) this.source;
                if (!b.hasRemaining()) {
                    return -1;
                }
                // Copies at most what remains: with len 10 and 4 bytes left, it copies 4 and
                // returns 4, and the next call returns -1.
                final int bytesToRead = Math.min(len, b.remaining());
                b.get(buf, off, bytesToRead);
                return bytesToRead;
            }
            default: {
                final int read = ((InputStream) this.source).read(buf, off, len);
                if (read == -1) {
                    this.markPosition = 0;
                }
                return read;
            }
        }
    }

    @Override
    public void reset() throws IOException {
        switch (mode) {
            case 0:
                synchronized (this) {
                    if (this.markPosition == -1) {
                        throw new IOException("Cannot reset to unset mark position");
                    }
                    ((ByteBuffer) this.source).position(this.markPosition);
                }
                break;
            default: {
                super.reset();
            }
            break;
        }
    }

    @Override
    public final long skip(final long n) throws IOException {
        switch (mode) {
            case 0:
                final ByteBuffer b = (ByteBuffer) this.source;
                if (!b.hasRemaining()) {
                    return -1L;
                }
                // The count is bounded by remaining(), which is an int, so the cast below cannot
                // overflow: n 100 with 30 bytes left skips 30.
                final long bytesToSkip = Math.min(n, b.remaining());
                b.position((int) (b.position() + bytesToSkip));
                return bytesToSkip;
            default:
                return ((InputStream) this.source).skip(n);
        }
    }

    @Override
    public void close() throws IOException {
        switch (mode) {
            case 0:
                // Leaves the buffer untouched, since InputStream.close does nothing.
                super.close();
                break;
            default:
                ((InputStream) this.source).close();
        }
    }
}
