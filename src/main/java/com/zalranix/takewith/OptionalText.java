/*
 * Wraps a string that may be null as an Option; equality and hashing depend on the text alone, and
 * EMPTY holds null text.
 */
package com.zalranix.takewith;

import java.util.Arrays;

public final class OptionalText implements Option {
    public static final OptionalText EMPTY = new OptionalText(null);
    public final String text;

    public OptionalText(String str) {
        this.text = str;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OptionalText)) {
            return false;
        }
        return ViewModelUtils.equalValues(this.text, ((OptionalText) obj).text);
    }

    public final int hashCode() {
        // Arrays.hashCode over one element gives 31 plus the text's hash, so EMPTY, with null
        // text, hashes to 31.
        return Arrays.hashCode(new Object[]{this.text});
    }
}
