// Stand-in for Firebase Analytics' obfuscated measurement service v84 (not served here): its host o and its worker e().
package com.zalranix.takewith;

public abstract class v84 {
    /** The measurement host; null until it is set up. */
    public l54 o;

    /** The worker that runs measurement jobs in order. */
    public abstract Worker e();

    public interface Worker {
        /** Queues runnable on the worker. */
        void t(Runnable runnable);
    }
}
