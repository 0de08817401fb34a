/*
 * Pairs a reentrant lock with a plain counter that its users update; the class holds no logic.
 */
package com.zalranix.takewith;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A named lock's entry; interestedThreads counts its holders.
 */
public final class LockEntry {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
