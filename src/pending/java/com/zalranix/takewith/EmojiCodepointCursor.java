package com.zalranix.takewith;

import java.nio.ByteBuffer;

public final class EmojiCodepointCursor {
    public int codePoint;
    public EmojiTrieNode currentBuffer;
    public final EmojiTrieNode rootBuffer;
    public int state = 1;
    public int offset = 0;

    public EmojiCodepointCursor(EmojiTrieNode rootBuffer) {
        this.rootBuffer = rootBuffer;
        currentBuffer = rootBuffer;
    }

    public EmojiTrieNode nextCursor;

    /**
     * Returns the cursor to the root node with state 1 and offset 0.
     */
    public final void reset() {
        this.state = 1;
        this.currentBuffer = this.rootBuffer;
        this.offset = 0;
    }

    /**
     *  @return true if the current node's metadata has field 6 set, or the last codepoint is the emoji variation selector (U+FE0F)
     */
    public final boolean isFollowedByEmojiSelector() {
        MetadataItem item = currentBuffer.data.getMetadataItem();
        int fieldOffset = item.offset(6);
        // A field offset of 0 means field 6 is absent, so only the codepoint check remains.
        if (fieldOffset != 0 && ((ByteBuffer) item.buffer).get(fieldOffset + item.position) != 0) {
            return true;
        }
        return codePoint == 65039;
    }
}
