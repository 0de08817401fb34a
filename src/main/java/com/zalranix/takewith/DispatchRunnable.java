/*
 * Runnable that carries a value and a listener and, when run, hands both to its owner's consumer
 * cast to ResultConsumer, so the handoff can be posted and executed later. The consumer is read
 * from owner at run time, not at construction.
 */
package com.zalranix.takewith;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final ResultListener listener;
    public final CallbackHost owner;
    public final Object value;

    public DispatchRunnable(CallbackHost owner, Object value, ResultListener listener, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ResultConsumer) this.owner.consumer).accept(this.value, this.listener);
                return;
            default:
                ((ResultConsumer) this.owner.consumer).accept(this.value, this.listener);
                return;
        }
    }
}
