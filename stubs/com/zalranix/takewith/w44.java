// Stand-in for Firebase Analytics' obfuscated logger w44 (not served here): f logs warnings to logcat.
package com.zalranix.takewith;

import android.util.Log;

public class w44 {
    public final Level f = new Level(Log.WARN);

    public static final class Level {
        private final int priority;

        public Level(int priority) {
            this.priority = priority;
        }

        /** Logs a message together with its argument. */
        public void b(Object first, Object second) {
            Log.println(priority, "FA", first + ": " + second);
        }
    }
}
