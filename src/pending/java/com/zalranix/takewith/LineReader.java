/*
 * Reads newline-terminated lines from a FileInputStream through an 8192-byte buffer, in which pos
 * and end bound the unread bytes. readLine returns a line found inside the buffer directly and
 * otherwise gathers it across refills in a PooledOutputStream. Both readLine and close lock on the
 * stream, and a null buffer marks the reader as closed.
 */
package com.zalranix.takewith;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Objects;

/**
 * Поддержка чтение строк из потока, подобного {@link FileInputStream}
 */
public final class LineReader implements Closeable {
    public final FileInputStream input;
    public final Charset charset;
    public byte[] buffer;
    public int pos;
    public int end;

    public LineReader(FileInputStream inputStream, Charset charset) {
        Objects.requireNonNull(charset);
        if (!charset.equals(LineCharsets.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.input = inputStream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public String readLine() throws IOException {
        synchronized (this.input) {
            byte[] initial = this.buffer;
            if (initial == null) {
                throw new IOException("LineReader is closed");
            }
            // An empty buffer is refilled first, and end of stream before any byte of a line
            // throws EOFException instead of returning null.
            if (this.pos >= this.end) {
                int read = this.input.read(initial, 0, initial.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            int index = this.pos;
            while (true) {
                if (index == this.end) {
                    // No newline among the buffered bytes: they are copied out and the buffer is
                    // refilled until one arrives. The output starts sized for the remainder plus
                    // 80 bytes.
                    PooledOutputStream out = new PooledOutputStream(this, (this.end - this.pos) + 80);
                    while (true) {
                        byte[] current = this.buffer;
                        int start = this.pos;
                        out.write(current, start, this.end - start);
                        // end is set to -1 before the read, so if the read throws, pos >= end
                        // holds and the next call refills instead of copying these bytes again.
                        this.end = -1;
                        InputStream inputStream = this.input;
                        byte[] next = this.buffer;
                        int read = inputStream.read(next, 0, next.length);
                        // End of stream in the middle of a line also throws EOFException, so a
                        // final line without a trailing newline is not returned.
                        if (read == -1) {
                            throw new EOFException();
                        }
                        this.pos = 0;
                        this.end = read;
                        int i = 0;
                        while (i != this.end) {
                            // Only the fresh buffer is scanned: bytes before the newline are
                            // appended, and pos moves past the newline for the next call.
                            if (next[i] == 10) {
                                int lineStart = this.pos;
                                if (i != lineStart) {
                                    out.write(next, lineStart, i - lineStart);
                                }
                                this.pos = i + 1;
                                return out.toString();
                            }
                            i++;
                        }
                    }
                } else {
                    byte[] current = this.buffer;
                    // Byte 10 is the newline and 13 the carriage return; a CR directly before the
                    // newline is dropped. For the bytes a, b, CR, LF at pos 0, index is 3, lineEnd
                    // is 2 and the line is "ab", while an LF right at pos yields an empty string.
                    if (current[index] == 10) {
                        int start = this.pos;
                        int lineEnd;
                        if (index != start) {
                            lineEnd = index - 1;
                            if (current[lineEnd] != 13) {
                                lineEnd = index;
                            }
                        } else {
                            lineEnd = index;
                        }
                        String line = new String(current, start, lineEnd - start, this.charset.name());
                        this.pos = index + 1;
                        return line;
                    }
                    index++;
                }
            }
        }
    }

    /**
     * Repeated calls do nothing after the first, so the stream is closed once; later readLine
     * calls throw IOException.
     */
    @Override
    public void close() throws IOException {
        synchronized (this.input) {
            if (this.buffer != null) {
                this.buffer = null;
                this.input.close();
            }
        }
    }
}
