/*
 * Declares two callbacks that take a MediaExtractor or a MediaMetadataRetriever plus an extra
 * object; only the extractor one may throw IOException.
 */
package com.zalranix.takewith;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaMetadataReader {
    void applyExtractor(MediaExtractor mediaExtractor, Object obj) throws IOException;

    void applyMetadata(MediaMetadataRetriever mediaMetadataRetriever, Object obj);
}
