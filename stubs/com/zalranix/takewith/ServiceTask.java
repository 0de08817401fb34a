package com.zalranix.takewith;

/** Stand-in for a call of Firebase Analytics (measurement) on its service. */
public final class ServiceTask implements Runnable {
    public final Object client;
    public final Object metadata;
    public final Object request;
    public final int kind;

    public ServiceTask(Object client, Object metadata, Object request, int kind) {
        this.client = client;
        this.metadata = metadata;
        this.request = request;
        this.kind = kind;
    }

    /** A call on the analytics service; nothing leaves the device, so it does nothing. */
    @Override
    public void run() {
    }
}
