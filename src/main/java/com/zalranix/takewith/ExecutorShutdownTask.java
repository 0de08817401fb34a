/*
 * Runnable that stops one executor: an orderly shutdown first, then a forced one if the tasks
 * outlast the wait.
 */
package com.zalranix.takewith;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** Shutdown hook body: shuts the executor down, giving its tasks 2 seconds before stopping them. */
public final class ExecutorShutdownTask implements Runnable {
    public final ExecutorService executor;

    public ExecutorShutdownTask(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            executor.shutdown();
            if (!executor.awaitTermination(2, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }
    }
}
