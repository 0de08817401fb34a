/*
 * Rebuilds a path from its non-empty segments joined by single slashes; null or empty input gives
 * an empty string.
 */
package com.zalranix.takewith;

public final class StoragePaths {
    /** The path without leading, trailing or repeated slashes: "//a//b/" gives "a/b". */
    public static String normalizeSlashes(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // split drops trailing empty segments and yields empty strings for leading or doubled
        // slashes, which the check below skips. So "///" gives "" and "/x" gives "x".
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
