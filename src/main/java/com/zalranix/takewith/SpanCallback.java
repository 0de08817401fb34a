/*
 * A scan calls applySpan for each emoji it finds until one call returns false, then reads
 * getResult.
 */
package com.zalranix.takewith;

/**
 * Receives each emoji found in a text and, once the text is done, gives the spanned result.
 */
public interface SpanCallback {
    /** Handles the emoji at start..end; false stops the scan. */
    boolean applySpan(CharSequence text, int start, int end, GlyphMetadata span);

    Object getResult();
}
