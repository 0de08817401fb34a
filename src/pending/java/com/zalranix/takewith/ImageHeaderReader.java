package com.zalranix.takewith;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;

/**
 * Reads values from an image's header.
 */
public interface ImageHeaderReader {
    int read(byte[] buffer, int length) throws DefaultImageHeaderParser$Reader$EndOfFileException;

    int getUInt16() throws DefaultImageHeaderParser$Reader$EndOfFileException;

    /**
     * Returns short so the full 0 to 255 byte range stays non-negative.
     */
    short getUInt8() throws DefaultImageHeaderParser$Reader$EndOfFileException;

    long skip(long bytesToSkip);
}
