/*
 * Defers one dispatch call, handing the stored item to the stored target on whatever thread runs
 * it. Both branches of the kind switch make the same call, so kind does not change what happens.
 */
package com.zalranix.takewith;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final DispatchTarget target;
    public final DispatchItem argument;


    public DispatchRunnable2(DispatchTarget target, DispatchItem argument, int i) {
        kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.dispatch(argument);
                return;
            default:
                this.target.dispatch(argument);
                return;
        }
    }
}
