/*
 * Runs a deferred step for an s64 owner: it calls B on the owner with the stored value, then the
 * static s64.n with owner, value, time and flag. Both switch branches make these same two calls in
 * this order, so mode does not change what run does.
 */
package com.zalranix.takewith;

public final class ScheduledTaskRunnable implements Runnable {
    public final int mode;
    public final a64 value;
    public final long time;
    public final boolean flag;
    public final s64 owner;

    public ScheduledTaskRunnable(s64 owner, a64 value, long time, boolean flag, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
        this.time = time;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                s64 owner = this.owner;
                a64 value = this.value;
                owner.B(value);
                s64.n(owner, value, this.time, this.flag);
                return;
            default:
                s64 owner2 = this.owner;
                a64 value2 = this.value;
                owner2.B(value2);
                s64.n(owner2, value2, this.time, this.flag);
                return;
        }
    }
}
