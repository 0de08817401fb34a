/*
 * Splits text lazily into lines at \n, \r or \r\n, and returns each line without its break.
 * hasNext finds the next break from lineStart and caches it. next then consumes the cached line
 * and moves lineStart past the break, so hasNext can be called any number of times between calls
 * to next.
 */
package com.zalranix.takewith;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineSplitIterator implements Iterator, KMappedMarker {
    /**
     * 0 means the next line is not yet located, 1 that it is located and unread, and 2 that
     * iteration has ended.
     */
    public int state;
    public int lineStart;
    public int lineEnd;
    public int breakLength;
    public final CharSequence text;

    public LineSplitIterator(CharSequence charSequence) {
        Intrinsics.checkParameterNotNull(charSequence, "string");
        this.text = charSequence;
    }

    @Override
    public final boolean hasNext() {
        // breakLength: 2 for "\r\n", 1 for a single break, -1 when the last line has no break
        int length = 2;
        int i = this.state;
        if (i != 0) {
            return i == 1;
        } else if (this.breakLength < 0) {
            this.state = 2;
            return false;
        } else {
            // For "a\r\nb", the first scan stops at index 1 with breakLength 2 and lineEnd 1.
            // After next returns "a", lineStart is 3, and the second scan reaches the end, giving
            // breakLength -1, lineEnd 4 and "b". Empty text yields one empty line, and a trailing
            // break yields a final empty line.
            CharSequence charSequence = this.text;
            int length2 = charSequence.length();
            int length3 = charSequence.length();
            int i2 = this.lineStart;
            while (true) {
                if (i2 >= length3) {
                    length = -1;
                    break;
                }
                char charAt = charSequence.charAt(i2);
                if (charAt == '\n' || charAt == '\r') {
                    int next;
                    if (charAt != '\r' || (next = i2 + 1) >= charSequence.length() || charSequence.charAt(next) != '\n') {
                        length = 1;
                    }
                    length2 = i2;
                    break;
                } else {
                    i2++;
                }
            }
            this.state = 1;
            this.breakLength = length;
            this.lineEnd = length2;
            return true;
        }
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        int i = this.lineEnd;
        int i4 = this.lineStart;
        this.lineStart = this.breakLength + i;
        return this.text.subSequence(i4, i).toString();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
