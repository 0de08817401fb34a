/*
 * Runnable wrapper whose run and toString behavior is fixed by the mode given at construction.
 */
package com.zalranix.takewith;

/**
 * Выполнятель Runnable в определенном режиме.
 */
public final class WrappedRunnable implements Runnable {

    public final Runnable delegate;
    public final int mode;

    public WrappedRunnable(Runnable runnable, int type) {
        this.mode = type;
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        // Mode 0 and the default case set the calling thread's priority before running, and the
        // setting persists after run returns: 0 sets background priority 10 and other values reset
        // to 0. Mode 1 logs any Exception instead of throwing it, and mode 2 runs the delegate
        // unchanged.
        switch (mode) {
            case 0:
                android.os.Process.setThreadPriority(10);
                this.delegate.run();
                break;
            case 1:
                try {
                    this.delegate.run();
                    break;
                } catch (Exception e) {
                    AppLocator.logError(e, "Executor", "Background execution failure.");
                    break;
                }
            case 2:
                this.delegate.run();
                break;
            default:
                android.os.Process.setThreadPriority(0);
                this.delegate.run();
                break;
        }
    }

    @Override
    public String toString() {
        // Only mode 2 shows the delegate's own description.
        switch (mode) {
            case 2:
                return this.delegate.toString();
            default:
                return super.toString();
        }
    }
}
