// Stand-in for Firebase Analytics' obfuscated measurement host l54 (not served here): holds the logger l.
package com.zalranix.takewith;

public class l54 {
    public w44 l;

    /** Throws when component was not set up. */
    public static void k(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
