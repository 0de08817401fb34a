/*
 * An okio sink interface that also acts as a WritableByteChannel. Each write method except
 * writeAll returns the Sink itself so calls can be chained, and writeAll returns a long. buffer()
 * exposes the underlying okio Buffer.
 */
package com.zalranix.takewith;

import java.nio.channels.WritableByteChannel;
import okio.ByteString;
import okio.Source;

public interface Sink extends okio.Sink, WritableByteChannel {
    okio.Buffer buffer();

    @Override
    void flush();

    Sink write(byte[] source);

    long writeAll(Source source);

    Sink writeByte(int b);

    Sink writeByteString(ByteString byteString);

    Sink writeBytesRange(byte[] source, int byteCount);

    Sink writeDecimalLong(long j);

    Sink writeHexLong(long j);

    Sink writeInt(int i);

    Sink writeShort(int s);

    Sink writeStringRange(int i, int length, String string);

    Sink writeUtf8(String string);
}
