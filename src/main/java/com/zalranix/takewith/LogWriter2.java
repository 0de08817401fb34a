/*
 * A Writer that sends text to Android's debug log under the tag "FragmentManager", one log entry
 * per line. Characters collect in a buffer, a newline emits and clears it, and flush or close
 * emits any partial line.
 */
package com.zalranix.takewith;

import android.util.Log;

import java.io.Writer;

public final class LogWriter2 extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);
    public final String tag;

    public final void flushBuffer() {
        StringBuilder sb = this.buffer;
        // An empty buffer logs nothing, so consecutive newlines never produce blank entries.
        if (sb.length() > 0) {
            Log.d(this.tag, sb.toString());
            sb.delete(0, sb.length());
        }
    }

    public LogWriter2() {
        this.tag = "FragmentManager";
    }

    @Override
    public final void close() {
        flushBuffer();
    }

    @Override
    public final void flush() {
        flushBuffer();
    }

    @Override
    public final void write(char[] chars, int offset, int length) {
        for (int i = 0; i < length; i++) {
            char c = chars[offset + i];
            if (c == '\n') {
                flushBuffer();
            } else {
                this.buffer.append(c);
            }
        }
    }
}
