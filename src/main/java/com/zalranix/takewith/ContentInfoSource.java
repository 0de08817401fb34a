package com.zalranix.takewith;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Read access to a piece of content being inserted: its clip, where it came from, its flags and
 * the platform object it wraps.
 */
public interface ContentInfoSource {
    ClipData getClipData();

    int getSource();

    int getFlags();

    ContentInfo getContentInfo();
}
