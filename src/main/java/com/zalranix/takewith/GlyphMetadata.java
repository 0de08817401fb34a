/*
 * Is a mutable bit set with no methods; readers test its bits directly.
 */
package com.zalranix.takewith;

/**
 * What is known of one emoji glyph. Bit 4 of flags marks a glyph left to the system to draw.
 */
public class GlyphMetadata {
    public int flags;
}
