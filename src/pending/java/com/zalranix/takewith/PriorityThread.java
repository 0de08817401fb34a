/*
 * A Thread whose run behaviour depends on a mode fixed by the constructor used: name only gives 0,
 * Runnable only gives 1, group and name give 4, and the three-argument form takes the mode as
 * given. Mode 0 acts as a timeout watcher over the shared TimeoutNode queue. Mode 1 lowers its
 * priority and then runs the runnable. Mode 4 drops to the lowest priority and parks until
 * interrupted. Any other mode just runs the runnable.
 */
package com.zalranix.takewith;

import android.os.Process;

import java.util.concurrent.locks.ReentrantLock;

public final class PriorityThread extends Thread {
    public final int mode;

    public PriorityThread(Runnable runnable) {
        super(runnable);
        mode = 1;
    }

    public PriorityThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
        mode = 4;
    }

    public PriorityThread(Runnable runnable, String str, int i) {
        super(runnable, str);
        this.mode = i;
    }

    public PriorityThread(String str) {
        super(str);
        mode = 0;
    }

    @Override
    public void run() {
        ReentrantLock reentrantLock;
        switch (mode) {
            case 0:
                while (true) {
                    try {
                        while (true) {
                            reentrantLock = TimeoutNode.lock;
                            reentrantLock.lock();
                            TimeoutNode expired;
                            try {
                                // awaitTimeout returns the head itself when the queue is idle, so
                                // the head is cleared and the thread ends.
                                expired = TimeoutQueue.awaitTimeout();
                                if (expired == TimeoutNode.head) {
                                    TimeoutNode.head = null;
                                    return;
                                }
                            } finally {
                                reentrantLock.unlock();
                            }
                            // The expired node's timedOut runs after the lock is released.
                            if (expired != null) {
                                expired.timedOut();
                            }
                        }
                    } catch (InterruptedException unused) {
                    }
                }
            case 1:
                Process.setThreadPriority(9);
                super.run();
                return;
            case 4:
                // 19 is Process.THREAD_PRIORITY_LOWEST.
                Process.setThreadPriority(19);
                // Park the thread until it is interrupted.
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException unused2) {
                    }
                }
                return;
            default:
                super.run();
                return;
        }
    }
}
