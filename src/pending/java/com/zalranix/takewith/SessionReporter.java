/*
 * Sends session events through a transport taken from an injected provider. On each send it
 * fetches the factory and asks it for a transport named "FIREBASE_APPQUALITY_SESSION" with JSON
 * encoding. It then schedules the event at default priority. The provider is queried on every
 * call, not at construction.
 */
package com.zalranix.takewith;

public final class SessionReporter {
    public final HolderProvider transportProvider;

    public SessionReporter(HolderProvider transportFactoryProvider) {
        Intrinsics.checkParameterNotNull(transportFactoryProvider, "transportFactoryProvider");
        this.transportProvider = transportFactoryProvider;
    }

    public final void sendSessionEvent(SessionEvent sessionEvent) {
        TransportFactory transport = (TransportFactory) transportProvider.get();
        PayloadEncoding encoding = new PayloadEncoding("json");
        EventTransformer transformer = new Dispatcher(16);
        ((TransportFactoryImpl) transport).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer).schedule(new TransportEvent(sessionEvent, Priority3.DEFAULT, null), new ScheduleCallback(20));
    }
}
