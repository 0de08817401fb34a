package com.zalranix.takewith;

/** Stand-in for Firebase Analytics' (measurement) uploader of queued rows to a server-side tag endpoint; nothing leaves the device. */
public final class SgtmUploader {
    public final MeasurementApp app;

    public SgtmUploader(MeasurementApp app) {
        this.app = app;
    }

    public void checkOnWorkerThread() {
    }
}
