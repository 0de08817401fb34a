/*
 * Passes each uncaught exception, with the stored tag, to the error log reached through the
 * owner's host, after checkInitialized. The lock makes reports through one handler run one at a
 * time.
 */
package com.zalranix.takewith;

/**
 * Reports uncaught exceptions to the host's error log under the given tag.
 */
public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    public final CrashHandlerOwner owner;
    public final String tag;

    public CrashReportHandler(CrashHandlerOwner owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        synchronized (this) {
            CrashLogState logger = ((CrashHandlerHost) owner.host).logger;
            CrashHandlerHost.checkInitialized(logger);
            logger.errorLog.log(e, tag);
        }
    }
}
