/*
 * Holds its metadata in a final field, so the glyph a span refers to is fixed from creation.
 */
package com.zalranix.takewith;

/**
 * Marks the text range of one emoji with the glyph that stands for it.
 */
public final class GlyphSpan {
    public final GlyphMetadata metadata;

    public GlyphSpan(GlyphMetadata metadata) {
        this.metadata = metadata;
    }
}
