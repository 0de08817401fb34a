/*
 * Path helpers over UTF-8 byte strings that accept both / and \ as separators. rootLength measures
 * a path's root, and resolve joins a child onto a parent unless the child is already rooted.
 * toPath rebuilds a buffer into a path: it merges repeated separators, drops . and empty parts
 * and, when asked, folds .. into earlier parts. slash, byteToSeparator and stringToSeparator
 * choose the separator for a result, preferring one already present in the input.
 */
package com.zalranix.takewith;

import java.util.ArrayList;
import okio.ByteString;

public abstract class PathUtil {
    public static final ByteString SLASH;
    public static final ByteString BACKSLASH;
    public static final ByteString ANY_SLASH;
    public static final ByteString DOT;
    public static final ByteString DOT_DOT;

    static {
        ByteString empty = ByteString.EMPTY;
        SLASH = ByteString.encodeUtf8("/");
        BACKSLASH = ByteString.encodeUtf8("\\");
        // Holds both separator bytes, so indexOfElement finds whichever comes first.
        ANY_SLASH = ByteString.encodeUtf8("/\\");
        DOT = ByteString.encodeUtf8(".");
        DOT_DOT = ByteString.encodeUtf8("..");
    }

    /**
     * Returns the root length in bytes, or -1 for a relative or empty path: 1 for a leading / or a
     * lone \, 3 for a drive root such as C:\, and for \\srv\x the index of the backslash after the
     * server name, here 5, or the whole length when there is none.
     */
    public static final int rootLength(FilePath path) {
        ByteString bytes = path.bytes;
        if (bytes.size() != 0) {
            // 47 is '/', 92 is '\' and 58 is ':' in ASCII.
            if (bytes.getByte(0) != 47) {
                if (bytes.getByte(0) != 92) {
                    // drive letter root such as "C:\"
                    if (bytes.size() > 2 && bytes.getByte(1) == 58 && bytes.getByte(2) == 92) {
                        char letter = (char) bytes.getByte(0);
                        // '{' and '[' come right after 'z' and 'Z', so these ranges cover exactly
                        // the ASCII letters.
                        if ('a' <= letter && letter < '{' || 'A' <= letter && letter < '[') {
                            return 3;
                        }
                    }
                    return -1;
                }
                // UNC path: the root ends at the backslash after the server name
                if (bytes.size() > 2 && bytes.getByte(1) == 92) {
                    ByteString backslash = BACKSLASH;
                    Intrinsics.checkNotNullParameter(backslash, "other");
                    int index = bytes.indexOf(backslash.toByteArray(), 2);
                    if (index == -1) {
                        return bytes.size();
                    }
                    return index;
                }
            }
            // A leading '/', or a backslash not followed by another one, is a one-byte root; so is
            // \\ with nothing after it.
            return 1;
        }
        return -1;
    }

    /**
     * A child with a root or a volume letter replaces the parent. Otherwise the child is joined
     * using the parent's separator, else the child's, else the platform's, and the result goes
     * through toPath.
     */
    public static final FilePath resolve(FilePath path, FilePath child, boolean normalize) {
        Intrinsics.checkNotNullParameter(child, "child");
        if (rootLength(child) != -1) {
            return child;
        }
        if (child.volumeLetter() != null) {
            return child;
        }
        ByteString separator = slash(path);
        if (separator == null) {
            separator = slash(child);
            if (separator == null) {
                separator = stringToSeparator(FilePath.DIRECTORY_SEPARATOR);
            }
        }
        DataBuffer buffer = new DataBuffer();
        buffer.write(path.bytes);
        // An empty parent adds no separator, so resolving a onto an empty path gives a, not /a.
        if (buffer.size > 0L) {
            buffer.write(separator);
        }
        buffer.write(child.bytes);
        return toPath(buffer, normalize);
    }

    /**
     * Slash wins when a path contains both kinds; null means it contains neither.
     */
    public static final ByteString slash(FilePath path) {
        ByteString bytes = path.bytes;
        ByteString slash = SLASH;
        if (bytes.indexOf(slash) != -1) {
            return slash;
        }
        ByteString pathBytes = path.bytes;
        ByteString backslash = BACKSLASH;
        if (pathBytes.indexOf(backslash) != -1) {
            return backslash;
        }
        return null;
    }

    /**
     * Consumes source. The outer loop reads leading separators and keeps the first as the
     * separator; the inner part writes the root, splits the rest on either separator, and joins
     * the kept parts.
     */
    public static final FilePath toPath(DataBuffer source, boolean normalize) {
        DataBuffer result = new DataBuffer();
        ByteString separator = null;
        int leadingSlashes = 0;
        while (true) {
            if (!source.rangeEquals(0L, SLASH)) {
                ByteString backslash = BACKSLASH;
                if (!source.rangeEquals(0L, backslash)) {
                    int uncPath;
                    // Two or more leading backslashes mark a UNC path, whose root keeps two
                    // separators.
                    if (leadingSlashes >= 2 && Intrinsics.areEqual(separator, backslash)) {
                        uncPath = 1;
                    } else {
                        uncPath = 0;
                    }
                    ByteString anySlash = ANY_SLASH;
                    if (uncPath != 0) {
                        Intrinsics.checkNotNull(separator);
                        result.write(separator);
                        result.write(separator);
                    } else if (leadingSlashes > 0) {
                        Intrinsics.checkNotNull(separator);
                        result.write(separator);
                    } else {
                        // With no leading separator, the first separator inside the path sets the
                        // separator, or the platform one when there is none.
                        long limit = source.indexOfElement(anySlash);
                        if (separator == null) {
                            if (limit == -1L) {
                                separator = stringToSeparator(FilePath.DIRECTORY_SEPARATOR);
                            } else {
                                separator = byteToSeparator(source.getByte(limit));
                            }
                        }
                        // keep a leading drive letter ("C:" or "C:\")
                        if (Intrinsics.areEqual(separator, backslash) && source.size >= 2L && source.getByte(1L) == 58) {
                            char drive = (char) source.getByte(0L);
                            if ('a' <= drive && drive < '{' || 'A' <= drive && drive < '[') {
                                // limit 2 means the byte after the colon is a separator, so three
                                // bytes are copied; otherwise only the letter and colon are.
                                if (limit == 2L) {
                                    result.writeFrom(source, 3L);
                                } else {
                                    result.writeFrom(source, 2L);
                                }
                            }
                        }
                    }
                    int absolute;
                    // Anything already written is a root, and .. cannot climb above it.
                    if (result.size > 0L) {
                        absolute = 1;
                    } else {
                        absolute = 0;
                    }
                    ArrayList list = new ArrayList<>();
                    ByteString dot;
                    while (true) {
                        boolean exhausted = source.exhausted();
                        dot = DOT;
                        if (exhausted) {
                            break;
                        }
                        long limit = source.indexOfElement(anySlash);
                        ByteString part;
                        if (limit == -1L) {
                            part = source.readByteString(source.size);
                        } else {
                            part = source.readByteString(limit);
                            // Skips the separator that ended the part.
                            source.readByte();
                        }
                        ByteString dotDot = DOT_DOT;
                        if (Intrinsics.areEqual(part, dotDot)) {
                            // A .. directly under a root is dropped, e.g. /../a gives /a.
                            if (absolute != 0 && list.isEmpty()) {
                                continue;
                            }
                            // When normalizing, .. removes the previous part unless a relative
                            // path is empty or ends in ..; e.g. a/b/../c gives a/c, while ../..
                            // stays. Without normalize, .. is kept.
                            if (normalize && (absolute != 0 || !list.isEmpty() && !Intrinsics.areEqual(CollectionsUtil.last(list), dotDot))) {
                                // In a UNC path the first part is the server name, and .. does not
                                // remove it.
                                if (uncPath != 0 && list.size() == 1 || list.isEmpty()) {
                                    continue;
                                }
                                list.remove(ListsUtil.lastIndex(list));
                                continue;
                            }
                            list.add(part);
                            continue;
                        }
                        // Empty parts left by doubled separators, and . parts, are dropped.
                        if (!Intrinsics.areEqual(part, dot) && !Intrinsics.areEqual(part, ByteString.EMPTY)) {
                            list.add(part);
                        }
                    }
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        if (index > 0) {
                            result.write(separator);
                        }
                        result.write((ByteString) list.get(index));
                    }
                    // An empty result becomes ".", e.g. a/.. after normalizing.
                    if (result.size == 0L) {
                        result.write(dot);
                    }
                    return new FilePath(result.readByteString(result.size));
                }
            }
            // Later leading bytes do not change the separator, e.g. /\a uses / and gives /a.
            byte leading = source.readByte();
            if (separator == null) {
                separator = byteToSeparator(leading);
            }
            leadingSlashes++;
        }
    }

    /**
     * Any byte other than / or \ throws.
     */
    public static final ByteString byteToSeparator(byte b) {
        if (b != 47) {
            if (b != 92) {
                throw new IllegalArgumentException(Texts.withPrefix(b, "not a directory separator: "));
            }
            return BACKSLASH;
        }
        return SLASH;
    }

    /**
     * Accepts only the strings / and \, as given by FilePath.DIRECTORY_SEPARATOR; anything else
     * throws.
     */
    public static final ByteString stringToSeparator(String s) {
        if (Intrinsics.areEqual(s, "/")) {
            return SLASH;
        }
        if (!Intrinsics.areEqual(s, "\\")) {
            throw new IllegalArgumentException(Strings.concat("not a directory separator: ", s));
        }
        return BACKSLASH;
    }
}
