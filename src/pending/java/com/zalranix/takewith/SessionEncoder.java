/*
 * Writes a report session into an encoder context through one shared instance, adding one named
 * field descriptor per value in a fixed order. The identifier is written as bytes in
 * ReportEncoding's charset. startedAt is written as a long, crashed as a boolean and generatorType
 * as an int; the remaining fields go in as objects.
 */
package com.zalranix.takewith;

import java.io.IOException;

public final class SessionEncoder implements ValueEncoder {
    public static final FieldDescriptor GENERATOR = FieldDescriptor.ofName("generator");
    public static final FieldDescriptor IDENTIFIER = FieldDescriptor.ofName("identifier");
    public static final FieldDescriptor APP_QUALITY_SESSION_ID = FieldDescriptor.ofName("appQualitySessionId");
    public static final FieldDescriptor STARTED_AT = FieldDescriptor.ofName("startedAt");
    public static final FieldDescriptor ENDED_AT = FieldDescriptor.ofName("endedAt");
    public static final FieldDescriptor CRASHED = FieldDescriptor.ofName("crashed");
    public static final FieldDescriptor APP = FieldDescriptor.ofName("app");
    public static final FieldDescriptor USER = FieldDescriptor.ofName("user");
    public static final FieldDescriptor OS = FieldDescriptor.ofName("os");
    public static final FieldDescriptor DEVICE = FieldDescriptor.ofName("device");
    public static final FieldDescriptor EVENTS = FieldDescriptor.ofName("events");
    public static final FieldDescriptor GENERATOR_TYPE = FieldDescriptor.ofName("generatorType");
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ReportSession session = (ReportSession) obj;
        EncoderContext context = (EncoderContext) obj2;
        // The session is read through its concrete data class, so any other ReportSession
        // implementation fails here with ClassCastException.
        ReportSessionData data = (ReportSessionData) session;
        String str = data.generator;
        context.add(GENERATOR, str);
        // A null identifier throws NullPointerException at this point.
        context.add(IDENTIFIER, data.identifier.getBytes(ReportEncoding.CHARSET));
        context.add(APP_QUALITY_SESSION_ID, data.appQualitySessionId);
        context.addLong(STARTED_AT, data.startedAt);
        context.add(ENDED_AT, data.endedAt);
        context.addBoolean(CRASHED, data.crashed);
        context.add(APP, data.app);
        context.add(USER, data.user);
        context.add(OS, data.os);
        context.add(DEVICE, data.device);
        context.add(EVENTS, data.events);
        context.addInt(GENERATOR_TYPE, data.generatorType);
    }
}
