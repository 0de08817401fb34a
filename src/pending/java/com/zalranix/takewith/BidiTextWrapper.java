/*
 * Wraps text so it keeps its own direction inside a paragraph whose direction is isRtl.
 * unicodeWrap asks Presets heuristics for the text's direction and adds an embedding when that
 * differs from the context. It adds marks before and after the text based on its entry and exit
 * direction. The static scanners return -1 for left-to-right, 1 for right-to-left and 0 when
 * nothing decides.
 */
package com.zalranix.takewith;

import android.text.SpannableStringBuilder;

public final class BidiTextWrapper {
    public final boolean isRtl;

    public static final String LRM_STRING;
    public static final String RLM_STRING;
    public static final BidiTextWrapper LTR_INSTANCE;
    public static final BidiTextWrapper RTL_INSTANCE;

    static {
        BillingEventBuilder defaultHeuristic = Presets.SOURCE;
        // Left-to-right and right-to-left mark characters, placed around wrapped text to reset the
        // direction next to it.
        LRM_STRING = Character.toString('\u200e');
        RLM_STRING = Character.toString('\u200f');
        LTR_INSTANCE = new BidiTextWrapper(false);
        RTL_INSTANCE = new BidiTextWrapper(true);
    }

    public BidiTextWrapper(boolean isRtl) {
        BillingEventBuilder heuristic = Presets.NO_SOURCE;
        this.isRtl = isRtl;
    }

    /**
     * Uses Character.getDirectionality codes. 0 is left-to-right, 1 and 2 are right-to-left, and 9
     * (boundary neutral) is skipped. 14 and 15 open left-to-right embeddings or overrides, 16 and
     * 17 open right-to-left ones, and 18 pops one. i counts open levels and i2 holds the direction
     * of the latest opening.
     */
    public static int getEntryDirection(CharSequence charSequence) {
        DirectionalityScanner scanner = new DirectionalityScanner(charSequence);
        scanner.charIndex = 0;
        byte directionality;
        int firstNonEmptyLevel = 0;
        int i = 0;
        int i2 = 0;
        while (true) {
            int i4 = scanner.charIndex;
            if (i4 >= scanner.length || firstNonEmptyLevel != 0) {
                break;
            }
            CharSequence charSequence2 = scanner.text;
            char charAt = charSequence2.charAt(i4);
            scanner.lastChar = charAt;
            // A high surrogate is read with its partner as one code point. Chars below 1792 take
            // their directionality from DIR_TYPE_CACHE instead.
            if (Character.isHighSurrogate(charAt)) {
                int codePointAt = Character.codePointAt(scanner.text, scanner.charIndex);
                int i5 = scanner.charIndex;
                scanner.charIndex = Character.charCount(codePointAt) + i5;
                directionality = Character.getDirectionality(codePointAt);
            } else {
                scanner.charIndex++;
                char c2 = scanner.lastChar;
                if (c2 < 1792) {
                    byte[] cache = DirectionalityScanner.DIR_TYPE_CACHE;
                    directionality = cache[c2];
                } else {
                    directionality = Character.getDirectionality(c2);
                }
            }
            // A strong character at level 0 decides at once. Any other character that is not
            // skipped records the current level, which ends the loop once that level is nonzero.
            // For a right-to-left opening followed by 'a', the loop stops at level 1 with i2 = 1,
            // so the result is 1.
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    } else {
                        switch (directionality) {
                            case 14:
                            case 15:
                                i++;
                                i2 = -1;
                                continue;
                            case 16:
                            case 17:
                                i++;
                                i2 = 1;
                                continue;
                            case 18:
                                i--;
                                i2 = 0;
                                continue;
                            default:
                                break;
                        }
                    }
                } else if (i == 0) {
                    return 1;
                }
            } else if (i == 0) {
                return -1;
            }
            firstNonEmptyLevel = i;
        }
        if (firstNonEmptyLevel == 0) {
            return 0;
        }
        if (i2 != 0) {
            return i2;
        }
        // Scan backwards for the embedding that opened the first non-empty level
        while (true) {
            // Going backward, a pop raises i and a non-matching opening lowers it. The opening met
            // when i equals the recorded level is the one enclosing that first character.
            int i6 = scanner.charIndex;
            if (i6 <= 0) {
                return 0;
            }
            switch (scanner.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyLevel == i) {
                        return -1;
                    }
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyLevel == i) {
                        return 1;
                    }
                    break;
                case 18:
                    i++;
                    continue;
                default:
                    continue;
            }
            i--;
        }
    }

    /**
     * Scans backward from the end, where a pop raises i and a strong character at level 0 decides
     * at once. While lastNonEmptyLevel is 0, any other character restarts the outer loop to record
     * the current level. After that, the opening at that level decides. For text ending in 'x'
     * inside a right-to-left embedding, the pop sets i to 1, 'x' records level 1, and the opening
     * returns 1.
     */
    public static int getExitDirection(CharSequence charSequence) {
        DirectionalityScanner scanner = new DirectionalityScanner(charSequence);
        scanner.charIndex = scanner.length;
        int i = 0;
        outer:
        while (true) {
            int lastNonEmptyLevel = i;
            while (scanner.charIndex > 0) {
                byte directionality = scanner.previousDirectionality();
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality != 9) {
                            switch (directionality) {
                                case 14:
                                case 15:
                                    if (lastNonEmptyLevel == i) {
                                        return -1;
                                    }
                                    break;
                                case 16:
                                case 17:
                                    if (lastNonEmptyLevel == i) {
                                        return 1;
                                    }
                                    break;
                                case 18:
                                    i++;
                                    continue;
                                default:
                                    if (lastNonEmptyLevel == 0) {
                                        continue outer;
                                    }
                                    continue;
                            }
                            i--;
                        }
                        continue;
                    }
                    if (i != 0) {
                        if (lastNonEmptyLevel == 0) {
                            continue outer;
                        }
                        continue;
                    }
                    return 1;
                }
                if (i == 0) {
                    return -1;
                }
                if (lastNonEmptyLevel == 0) {
                    continue outer;
                }
            }
            return 0;
        }
    }

    /**
     * Returns null for null input. The mark before the text and the mark after it both come from
     * the flagged or plain heuristic, picked by the first result h.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence) {
        BillingEventBuilder billingEventBuilder = Presets.SOURCE;
        if (charSequence == null) {
            return null;
        }
        boolean h = billingEventBuilder.isRtl(charSequence.length(), charSequence);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        BillingEventBuilder billingEventBuilder2 = (h ? Presets.NO_SOURCE_FLAGGED : Presets.NO_SOURCE);
        int length = charSequence.length();
        boolean h2 = billingEventBuilder2.isRtl(length, charSequence);
        // In a left-to-right context, an LRM is added if the text tests right-to-left or starts
        // right-to-left. In a right-to-left context, an RLM is added if it does not test
        // right-to-left or starts left-to-right.
        spannableStringBuilder.append((!this.isRtl && (h2 || getEntryDirection(charSequence) == 1)) ? LRM_STRING : (this.isRtl && (!h2 || getEntryDirection(charSequence) == -1)) ? RLM_STRING : "");
        // A text whose direction differs from the context is enclosed in a U+202B or U+202A
        // embedding closed by U+202C.
        if (h != this.isRtl) {
            spannableStringBuilder.append(h ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean z = (h ? Presets.NO_SOURCE_FLAGGED : Presets.NO_SOURCE).isRtl(charSequence.length(), charSequence);
        spannableStringBuilder.append((!this.isRtl && (z || getExitDirection(charSequence) == 1)) ? LRM_STRING : (this.isRtl && (!z || getExitDirection(charSequence) == -1)) ? RLM_STRING : "");
        return spannableStringBuilder;
    }
}
