// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzv, the string splitter of
// Firebase Auth (not served here). Only what the app calls: split on one character.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzv {
    private final char separator;

    private zzv(char separator) {
        this.separator = separator;
    }

    /** A splitter on the given character. */
    public static zzv zza(char separator) {
        return new zzv(separator);
    }

    /** Every piece between separators, empty ones included, as an unmodifiable list. */
    public List<String> zza(CharSequence text) {
        List<String> parts = new ArrayList<>();
        String s = text.toString();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == separator) {
                parts.add(s.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(s.substring(start));
        return Collections.unmodifiableList(parts);
    }
}
