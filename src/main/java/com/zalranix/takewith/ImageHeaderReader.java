package com.zalranix.takewith;


/**
 * Reads values from an image's header.
 */
public interface ImageHeaderReader {
    int read(byte[] buffer, int length) throws EndOfFileException;

    int getUInt16() throws EndOfFileException;

    /**
     * Returns short so the full 0 to 255 byte range stays non-negative.
     */
    short getUInt8() throws EndOfFileException;

    long skip(long bytesToSkip);
}
