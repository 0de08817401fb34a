package com.zalranix.takewith;

/** Stand-in for the data transport runtime (transport-runtime) of logged events: its uploader sends nothing off the device. */
public final class TransportRuntimeAccess {
    private static final TransportRuntimeAccess instance = new TransportRuntimeAccess();
    public final Uploader uploader = new Uploader();

    public static TransportRuntimeAccess getInstance() {
        return instance;
    }

    /** Uploads the events of a destination; nothing leaves the machine here, so it does nothing. */
    public static final class Uploader {
        public void upload(TransportContext context, int attemptNumber) {
        }
    }
}
