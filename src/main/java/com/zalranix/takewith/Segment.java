/*
 * Fixed-size byte buffer node in a circular doubly linked list, whose readable bytes lie between
 * pos and limit. Segments can share one array: sharedCopy hands out a non-owning view and marks
 * the source as shared. writeTo moves bytes into a sink segment and, when the sink's tail lacks
 * room, first compacts the sink to the start of its array. Only an owning segment accepts writes,
 * and a shared segment cannot be compacted.
 */
package com.zalranix.takewith;

public final class Segment {

    public final byte[] data;
    public int pos;
    public int limit;
    /**
     * True only when this segment may write into data; views made by sharedCopy get false.
     */
    public final boolean owner;
    public boolean shared;

    public Segment next;

    public Segment prev;

    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    public final Segment pop() {
        Segment segment = this.next;
        // Returns the following node, or null when this was the only node and its next pointed to
        // itself.
        Segment next = segment != this ? segment : null;
        Segment segment2 = this.prev;
        Intrinsics.checkNotNull(segment2);
        segment2.next = this.next;
        Segment segment3 = this.next;
        Intrinsics.checkNotNull(segment3);
        segment3.prev = this.prev;
        this.next = null;
        this.prev = null;
        return next;
    }

    public final void push(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        // Inserts the segment right after this one, so this must already be linked into a list.
        segment.prev = this;
        segment.next = this.next;
        Segment segment2 = this.next;
        Intrinsics.checkNotNull(segment2);
        segment2.prev = segment;
        this.next = segment;
    }

    public final Segment sharedCopy() {
        // The source is flagged as shared, so writeTo will not compact it while the copy reads the
        // same array.
        this.shared = true;
        byte[] data = this.data;
        int pos = this.pos;
        int limit = this.limit;
        return new Segment(data, pos, limit, true, false);
    }

    public final void writeTo(Segment sink, int byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        byte[] bArr = sink.data;
        int i = sink.limit;
        if (!sink.owner) {
            throw new IllegalStateException("only owner can write");
        }
        // With sink pos 100, limit 8150 and byteCount 100, the sum of 8250 overflows, but the 8150
        // bytes needed fit, so bytes 100..8150 shift to 0..8050 and limit becomes 8050.
        if (i + byteCount > 8192) {
            if (sink.shared) {
                throw new IllegalArgumentException();
            }
            int i2 = sink.pos;
            if ((i + byteCount) - i2 > 8192) {
                throw new IllegalArgumentException();
            }
            ArrayUtils.copyInto(bArr, 0, bArr, i2, i);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        byte[] bArr2 = this.data;
        int sinkLimit = sink.limit;
        int i3 = this.pos;
        // Copies this segment's bytes from pos onward to the sink's limit, then advances both
        // cursors by byteCount.
        ArrayUtils.copyInto(bArr2, sinkLimit, bArr, i3, i3 + byteCount);
        sink.limit += byteCount;
        this.pos += byteCount;
    }
}
