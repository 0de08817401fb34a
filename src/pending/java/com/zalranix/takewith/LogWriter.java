/*
 * Binds a CrashLogState sink to a fixed level and two fixed flags, so callers pass only a message
 * and up to three objects. Each method forwards to sink.write with the same level and flags, and
 * fills any unused object slots with null.
 */
package com.zalranix.takewith;

public final class LogWriter {
    public final CrashLogState sink;
    public final int level;
    public final boolean flagOne;
    public final boolean flagTwo;

    public LogWriter(CrashLogState sink, int level, boolean flagOne, boolean flagTwo) {
        this.sink = sink;
        this.level = level;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    public final void logMessage(String str) {
        this.sink.write(this.level, this.flagOne, this.flagTwo, str, null, null, null);
    }

    /**
     * The parameters run object then message, unlike the other methods, but write still receives
     * the message before the object.
     */
    public final void logObject(Object obj, String str) {
        this.sink.write(this.level, this.flagOne, this.flagTwo, str, obj, null, null);
    }

    public final void logTwoObjects(String str, Object obj, Object obj2) {
        CrashLogState state = this.sink;
        boolean flag2 = this.flagTwo;
        state.write(this.level, this.flagOne, flag2, str, obj, obj2, null);
    }

    public final void logThreeObjects(String str, Object obj, Object obj2, Object obj3) {
        CrashLogState writer = this.sink;
        writer.write(this.level, this.flagOne, this.flagTwo, str, obj, obj2, obj3);
    }
}
