/*
 * Byte-ordered input that can seek to an absolute offset, by marking the stream's start and
 * resetting to it when seeking backwards.
 */
package com.zalranix.takewith;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedInput extends ByteOrderedInput {
    public SeekableByteOrderedInput(byte[] bArr) {
        super(bArr);
        this.dataStream.mark(Integer.MAX_VALUE);
    }

    public final void seek(long j) throws IOException {
        int i = this.position;
        // From position 10, seek(4) resets to the mark and skips 4 bytes, while seek(15) skips
        // only 5.
        if (i > j) {
            this.position = 0;
            this.dataStream.reset();
        } else {
            j -= i;
        }
        skipFully((int) j);
    }

    public SeekableByteOrderedInput(InputStream inputStream) {
        super(inputStream);
        // Backward seeks depend on reset, so a stream without mark support is rejected at
        // construction.
        if (inputStream.markSupported()) {
            this.dataStream.mark(Integer.MAX_VALUE);
            return;
        }
        throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
    }
}
