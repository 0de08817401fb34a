/*
 * Every check answers no work: the network is always reported down and no batch pending,
 * handleUploadResponse only clears uploadInProgress, and Config.isEnabled ignores the app id.
 */
package com.zalranix.takewith;

import java.util.ArrayList;

/** Stand-in for Firebase Analytics' (measurement) upload service: keeps no queue and uploads nothing. */
public final class MeasurementService {
    public final MeasurementLog log = new MeasurementLog();
    public final BatchStore store = new BatchStore();
    public final NetworkMonitor networkMonitor = new NetworkMonitor();
    public final Config config = new Config();
    public boolean uploadInProgress;

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public MeasurementService scheduler() {
        return this;
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public MeasurementLog logger() {
        return log;
    }

    public Config config() {
        return config;
    }

    public void handleUploadResponse(boolean success, int status, Throwable error, byte[] body, String appId, ArrayList rowIds) {
        uploadInProgress = false;
    }

    public void uploadPendingApp(String appId) {
    }

    public void scheduleNextUpload() {
    }

    public void finishUploadCycle() {
    }

    /** Batches queued for upload; none is queued, as nothing leaves the device. */
    public static final class BatchStore {
        public void deleteBatch(long batchId) {
        }

        public void markBatchForRetry(long batchId) {
        }

        public boolean hasPendingUploads(String appId) {
            return false;
        }
    }

    public static final class NetworkMonitor {
        public boolean isNetworkConnected() {
            return false;
        }
    }

    public static final class Config {
        public boolean isEnabled(String appId, RemoteConfigKeys.Flag flag) {
            return Boolean.TRUE.equals(flag.get(null));
        }
    }
}
