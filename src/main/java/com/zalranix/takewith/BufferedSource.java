/*
 * Declares a buffered byte reader that is both an okio Source and an NIO ReadableByteChannel. It
 * exposes its okio Buffer, an InputStream view, typed reads, charset string reads, option
 * selection, skipping and range comparison. require, t and n declare EOFException, while request
 * reports through a boolean.
 */
package com.zalranix.takewith;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import okio.ByteString;
import okio.Options;
import okio.Source;

public interface BufferedSource extends Source, ReadableByteChannel {
    long E();

    okio.Buffer buffer();

    InputStream inputStream();

    long q(ByteString byteString);

    long v(ByteString bytes);

    boolean rangeEquals(long offset, ByteString bytes);

    long r(Sink sink);

    byte readByte();

    int readInt();

    short readShort();

    String t(long byteCount) throws EOFException;

    String readString(Charset charset);

    String n() throws EOFException;

    boolean request(long byteCount);

    void require(long byteCount) throws EOFException;

    int select(Options options);

    void skip(long byteCount);

    ByteString h(long byteCount);
}
