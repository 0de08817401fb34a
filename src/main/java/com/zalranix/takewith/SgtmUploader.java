package com.zalranix.takewith;

/** Uploads queued analytics rows to a server-side tag endpoint; nothing leaves the device here. */
public final class SgtmUploader {
    public final MeasurementApp app;

    public SgtmUploader(MeasurementApp app) {
        this.app = app;
    }

    public void checkOnWorkerThread() {
    }
}
