/*
 * Reads bytes ahead from a BufferedSource's buffer without consuming them, keeping its own
 * position, and becomes invalid once upstream reads move the buffer head.
 */
package com.zalranix.takewith;

import okio.Source;

public final class PeekSource implements Source {
    public boolean closed;
    public long position;
    public final BufferedSource source;
    public final okio.Buffer buffer;
    public Segment segment;
    public int segmentPos;

    public PeekSource(BufferedSource source) {
        this.source = source;
        this.buffer = source.buffer();
        Segment head = this.buffer.head;
        this.segment = head;
        // Remembers the head segment and its offset; a null head means the buffer was empty, and
        // the segment is then recorded on the first read.
        this.segmentPos = head != null ? head.b : -1;
    }

    @Override // com.zalranix.takewith.Source
    public final long read(okio.Buffer sink, long byteCount) {
        Segment head;
        Intrinsics.checkParameterNotNull(sink, "sink");
        if (byteCount >= 0) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            Segment segment = this.segment;
            okio.Buffer buffer = this.buffer;
            // Reading continues only while no segment was recorded, or the recorded segment is
            // still the head at the same offset; otherwise the upstream source was used and the
            // peek throws.
            if (segment == null || (segment == buffer.head && this.segmentPos == segment.b)) {
                if (byteCount == 0) {
                    return 0L;
                }
                if (!this.source.e(this.position + 1)) {
                    return -1L;
                }
                if (this.segment == null && (head = this.buffer.head) != null) {
                    this.segment = head;
                    this.segmentPos = head.b;
                }
                // copyTo leaves the buffer intact for the real reader: with 10 bytes buffered,
                // position 4 and byteCount 100, 6 bytes are copied and position becomes 10.
                long min = Math.min(byteCount, this.buffer.size - this.position);
                this.buffer.copyTo(sink, this.position, min);
                this.position += min;
                return min;
            }
            throw new IllegalStateException("Peek source is invalid because upstream source was used".toString());
        }
        throw new IllegalArgumentException(DateUtils.concatLongString(byteCount, "byteCount < 0: ").toString());
    }

    @Override // com.zalranix.takewith.Source
    public final Timeout timeout() {
        return this.source.c();
    }

    @Override // com.zalranix.takewith.Source
    public final void close() {
        // Only marks this peek closed; the upstream source stays open.
        this.closed = true;
    }
}
