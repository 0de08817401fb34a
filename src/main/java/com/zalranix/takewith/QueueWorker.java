/*
 * Drains a shared ArrayDeque on whichever thread calls process.
 */
package com.zalranix.takewith;

import java.util.ArrayDeque;

/**
 * A queue of runnables that are run one after another, in the order they were added.
 */
public class QueueWorker {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    /**
     * Runs the queued runnables in order until the queue is empty. Each one is taken off the
     * queue before it runs, so one that throws is not run again.
     */
    public static void process(QueueWorker worker) {
        while (true) {
            Runnable next;
            // The lock covers only the poll, so other threads can add work while a runnable runs,
            // and this same loop picks that work up. ArrayDeque holds no nulls, so null means the
            // queue is empty.
            synchronized (worker.queue) {
                next = worker.queue.poll();
            }
            if (next == null) {
                return;
            }
            next.run();
        }
    }
}
