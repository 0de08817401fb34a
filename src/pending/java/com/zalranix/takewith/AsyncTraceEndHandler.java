/*
 * Runs when a worker's execution completes, receiving the Throwable it ended with, or null. It
 * records the stop reason carried by a WorkerStoppedException. When tracing was on and a trace
 * name exists, it then ends the async trace section named by that name, using the work spec's
 * hashCode as the section cookie.
 */
package com.zalranix.takewith;

import android.os.Build;
import android.os.Trace;

import androidx.work.ListenableWorker;
import androidx.work.impl.WorkerStoppedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AsyncTraceEndHandler extends Lambda implements Function1 {
    public final ListenableWorker state;
    public final boolean traced;
    public final String traceName;
    public final WorkerExecution workSpec;

    public AsyncTraceEndHandler(ListenableWorker state, boolean traced, String traceName, WorkerExecution workSpec) {
        super(1);
        this.state = state;
        this.traced = traced;
        this.traceName = traceName;
        this.workSpec = workSpec;
    }

    @Override
    public final Object invoke(Object value) {
        Throwable throwable = (Throwable) value;
        if (throwable instanceof WorkerStoppedException) {
            int workInfoState = ((WorkerStoppedException) throwable).a;
            ListenableWorker thisState = this.state;
            // The swap only succeeds while the reason still holds -256, so a reason recorded
            // earlier is never overwritten.
            thisState.stopReason.compareAndSet(-256, workInfoState);
        }
        if (this.traced) {
            String tag = this.traceName;
            if (tag != null) {
                WorkerExecution info = this.workSpec;
                LockTypeCompanion debugTracer = info.configuration.tracer;
                int hashCode = info.spec.hashCode();
                debugTracer.getClass();
                if (Build.VERSION.SDK_INT >= 29) {
                    Trace.endAsyncSection(ConcurrencyUtils.truncateToLimit(tag), hashCode);
                } else {
                    // Before API 29 the hidden Trace.asyncTraceEnd is called through reflection
                    String sectionName = ConcurrencyUtils.truncateToLimit(tag);
                    try {
                        // The reflected Method is looked up once and kept in a static field for
                        // later calls; if the lookup or the call throws, the exception goes to
                        // handleException and the section is left unended.
                        if (ConcurrencyUtils.asyncTraceEndMethod == null) {
                            Class[] parameterTypes = {long.class, String.class, int.class};
                            ConcurrencyUtils.asyncTraceEndMethod = Trace.class.getMethod("asyncTraceEnd", parameterTypes);
                        }
                        ConcurrencyUtils.asyncTraceEndMethod.invoke(null, ConcurrencyUtils.traceTag, sectionName, hashCode);
                    } catch (Exception e) {
                        ConcurrencyUtils.handleException("asyncTraceEnd", e);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
