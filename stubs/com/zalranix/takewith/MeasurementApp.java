package com.zalranix.takewith;

/** Stand-in for Firebase Analytics (measurement) in the app: its log, clock and service client; nothing leaves the device. */
public final class MeasurementApp {
    public final MeasurementLog logger = new MeasurementLog();
    public final TimeSource clock;
    public final MeasurementClient client = new MeasurementClient();

    public MeasurementApp(TimeSource clock) {
        this.clock = clock;
    }

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public MeasurementClient serviceClient() {
        return client;
    }

    /** Client of the analytics service; analytics sends nothing off the device, so calls are dropped. */
    public static final class MeasurementClient {
        public void checkOnWorkerThread() {
        }

        public void checkInitialized() {
        }

        public Object buildAppMetadata(boolean forUpload) {
            return null;
        }

        public void runOnService(Runnable runnable) {
        }
    }
}
