/*
 * Adapts byte reading to ByteSource in two forms chosen by the constructor. Kind 1 reads an
 * InputStream straight into the tail segment of an okio Buffer, checking its IoTimeout first. Kind
 * 0 wraps another SourceAdapter and brackets each read and close with an AsyncIoTimeout's enter
 * and exit, raising a timeout exception when exit returns true. wrapped and delegate hold
 * different types per kind, and every method casts them by kind. Checked exceptions leave through
 * sneakyThrow because the overridden methods declare none.
 */
package com.zalranix.takewith;

import java.io.IOException;
import java.io.InputStream;

public final class SourceAdapter implements ByteSource {
    public final int kind;
    public final Object wrapped;
    public final Object delegate;

    @Override
    public final IoTimeout timeout() {
        // Kind 0 returns the async timeout itself, and kind 1 returns the IoTimeout given to the
        // constructor.
        switch (kind) {
            case 0:
                return (AsyncIoTimeout) wrapped;
            default:
                return (IoTimeout) delegate;
        }
    }

    @Override
    public final void close() {
        try {
            switch (kind) {
                case 0: {
                    AsyncIoTimeout timeout = (AsyncIoTimeout) wrapped;
                    SourceAdapter source = (SourceAdapter) delegate;
                    timeout.enter();
                    try {
                        try {
                            // close() may throw an undeclared IOException; this lets the handler below compile
                            if (false) {
                                throw (IOException) null;
                            }
                            source.close();
                        } catch (IOException e) {
                            // On IOException, if exit returns true the error becomes the cause of
                            // the timeout exception; otherwise it is rethrown as is.
                            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        // Every throwable from the wrapped call passes through here, so exit runs
                        // before it propagates.
                        timeout.exit();
                        throw e;
                    }
                    // A close that completes normally still fails with a causeless timeout
                    // exception when exit returns true.
                    if (timeout.exit()) {
                        throw timeout.newTimeoutException(null);
                    }
                    break;
                }
                default:
                    ((InputStream) wrapped).close();
                    break;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the original throwable, checked or not, without wrapping it.
            // Its RuntimeException return type only lets the call be written as a throw.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return "AsyncTimeout.source(" + delegate + ")";
            default:
                return "source(" + wrapped + ")";
        }
    }

    @Override
    public final long read(okio.Buffer sink, long byteCount) {
        try {
            switch (kind) {
                case 0: {
                    Intrinsics.checkParameterNotNull(sink, "sink");
                    AsyncIoTimeout timeout = (AsyncIoTimeout) wrapped;
                    SourceAdapter source = (SourceAdapter) delegate;
                    timeout.enter();
                    long bytesRead;
                    try {
                        try {
                            // read() may throw an undeclared IOException; this lets the handler below compile
                            if (false) {
                                throw (IOException) null;
                            }
                            // The same enter and exit bracketing as in close. bytesRead is
                            // returned only when exit returns false.
                            bytesRead = source.read(sink, byteCount);
                        } catch (IOException e) {
                            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        timeout.exit();
                        throw e;
                    }
                    if (timeout.exit()) {
                        throw timeout.newTimeoutException(null);
                    }
                    return bytesRead;
                }
                default:
                    Intrinsics.checkParameterNotNull(sink, "sink");
                    // A zero count returns 0 without touching the stream or the timeout.
                    if (byteCount == 0L) {
                        return 0L;
                    }
                    // Negative counts are rejected with IllegalArgumentException.
                    if (byteCount < 0) {
                        String msg = CalendarUtils2.concatLongString(byteCount, "byteCount < 0: ");
                        throw new IllegalArgumentException(msg.toString());
                    }
                    try {
                        ((IoTimeout) delegate).throwIfReached();
                        // writableSegment(1) returns a tail segment with room for at least one
                        // byte.
                        BufferSegment tail = sink.writableSegment(1);

                        // At most the remaining space in the 8192-byte segment is copied: with
                        // byteCount 10000 and limit 3000, up to 5192 bytes. The int cast cannot
                        // overflow because the minimum is at most 8192.
                        int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
                        int bytesRead = ((InputStream) wrapped).read(tail.data, tail.limit, maxToCopy);
                        if (bytesRead == -1) {
                            // At end of stream an empty tail segment is unlinked and recycled so
                            // the buffer keeps no empty segment. Either way the call returns -1.
                            if (tail.pos == tail.limit) {
                                sink.head = tail.pop();
                                SegmentRecycler.recycle(tail);
                                return -1;
                            }
                            return -1;
                        }
                        // limit and size advance together so the buffer's byte count matches its
                        // segments.
                        tail.limit += bytesRead;
                        sink.size += bytesRead;
                        return bytesRead;
                    } catch (AssertionError e) {
                        // Only an AssertionError that isAndroidGetsocknameError recognizes becomes
                        // an IOException. Any other is rethrown unchanged.
                        if (!ContinuationEnqueuer.isAndroidGetsocknameError(e)) throw e;
                        throw new IOException(e);
                    }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Kind 1 requires a non-null input. The timeout is not checked.
     */
    public SourceAdapter(InputStream input, IoTimeout timeout) {
        kind = 1;
        Intrinsics.checkParameterNotNull(input, "input");
        this.wrapped = input;
        this.delegate = timeout;
    }

    /**
     * Kind 0 does no null checks.
     */
    public SourceAdapter(AsyncIoTimeout asyncTimeout, SourceAdapter source) {
        kind = 0;
        this.wrapped = asyncTimeout;
        this.delegate = source;
    }

    // rethrows checked exceptions that the overridden methods do not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
