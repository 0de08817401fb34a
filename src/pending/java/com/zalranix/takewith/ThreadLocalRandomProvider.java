/*
 * Supplies the calling thread's ThreadLocalRandom, so each thread gets its own generator, which
 * should stay on that thread.
 */
package com.zalranix.takewith;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends RandomSupplier {
    @Override // com.zalranix.takewith.RandomSupplier
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        RuntimeChecks.checkNotNullConcat(current, "current(...)");
        return current;
    }
}
