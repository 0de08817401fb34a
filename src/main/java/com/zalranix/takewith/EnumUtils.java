/*
 * Static helpers. One finds and parses the emoji metadata inside a font's bytes by walking the
 * table directory and then the meta table. The other builds an intent for the in-app web view.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.ui.activity.WebViewActivity;

/** Intents shared by several screens. */
public final class EnumUtils {

    /**
     * The emoji metadata list stored in a font file: the "Emji" (or older "emji") entry of the
     * font's "meta" table. The buffer itself is left where it was. Throws when the font has no such
     * entry.
     */
    public static androidx.emoji2.text.flatbuffer.MetadataList loadMetadata(java.nio.ByteBuffer buffer) throws java.io.IOException {
        java.nio.ByteBuffer data = buffer.duplicate();
        // Font tables store numbers big-endian, and the byte order is set on the duplicate only.
        data.order(java.nio.ByteOrder.BIG_ENDIAN);
        // Offset 4 skips the font's 4-byte version. The next 16-bit value is the table count, read
        // unsigned.
        data.position(4);
        int tableCount = data.getShort() & 0xFFFF;
        // More than 100 tables is treated as unreadable input.
        if (tableCount > 100) {
            throw new java.io.IOException("Cannot read metadata.");
        }
        // Skips the three 16-bit search fields that follow the count.
        data.position(data.position() + 6);
        long metaOffset = -1;
        // Each 16-byte directory record is tag, checksum, offset and length. Only tag and offset
        // are kept, and the walk stops at the tag named in the doc comment.
        for (int i = 0; i < tableCount; i++) {
            int tag = data.getInt();
            data.position(data.position() + 4);
            long offset = data.getInt() & 0xFFFFFFFFL;
            data.position(data.position() + 4);
            if (tag == 0x6D657461) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset != -1) {
            // Skips the meta table's three 32-bit header fields to reach its map count.
            data.position((int) metaOffset + 12);
            long mapsCount = data.getInt() & 0xFFFFFFFFL;
            for (long i = 0; i < mapsCount; i++) {
                int tag = data.getInt();
                long dataOffset = data.getInt() & 0xFFFFFFFFL;
                data.getInt();
                if (tag == 0x456D6A69 || tag == 0x656D6A69) {
                    // Map offsets are relative to the meta table: a table at 1000 with a map
                    // offset of 40 is read from 1040.
                    data.position((int) (metaOffset + dataOffset));
                    return androidx.emoji2.text.flatbuffer.MetadataList.getRootAsMetadataList(data);
                }
            }
        }
        throw new java.io.IOException("Cannot read metadata.");
    }

    /** Opens url in the app's web view screen under the given title. */
    public static Intent createWebIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }
}
