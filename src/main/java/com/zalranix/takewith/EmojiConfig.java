/*
 * Holds one metadata loader, fixed at construction, for emoji setup to read.
 */
package com.zalranix.takewith;

/**
 * How the emoji metadata is had: the loader that fetches it.
 */
public class EmojiConfig {
    public final MetadataLoader loader;

    public EmojiConfig(MetadataLoader loader) {
        this.loader = loader;
    }
}
