/*
 * Completion handler registered once for each deferred that a waiter awaits. Each normal
 * completion decrements the aggregator's shared counter, and the one that brings it to zero
 * resumes the continuation with every deferred's result. A failure instead resumes the
 * continuation with the exception and disposes the other handlers through the disposer read from
 * _disposer.
 */
package com.zalranix.takewith;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DisposableHandle;

public final class AwaitAllNode extends JobNode {
    public final Aggregator aggregator;
    public final CancellableContinuation continuation;
    public DisposableHandle disposer;
    /**
     * Read through disposerUpdater only on failure; if it is still null at that moment, no
     * handlers are disposed.
     */
    private volatile Object _disposer;
    public static final AtomicReferenceFieldUpdater disposerUpdater = AtomicReferenceFieldUpdater
            .newUpdater(AwaitAllNode.class, Object.class, "_disposer");

    public AwaitAllNode(Aggregator aggregator, CancellableContinuation cancellableContinuation) {
        this.aggregator = aggregator;
        this.continuation = cancellableContinuation;
    }

    @Override
    public Object invoke(Object obj) {
        onCancellation((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final void onCancellation(Throwable th) {
        if (th != null) {
            // A failure resumes the waiter with the exception and disposes the remaining handlers
            Object tryResume = this.continuation.tryResumeWithException(th);
            // Non-null only for the first caller to resume, so a later failure skips both
            // completeResume and disposal.
            if (tryResume != null) {
                this.continuation.completeResume(tryResume);
                Disposer disposer = (Disposer) disposerUpdater.get(this);
                if (disposer != null) {
                    disposer.disposeAll();
                    return;
                }
                return;
            }
            return;
        }
        // The last completed deferred resumes the waiter with all results
        if (Aggregator.remainingUpdater.decrementAndGet(this.aggregator) == 0) {
            CancellableContinuation continuation = this.continuation;
            Deferred[] deferredArr = this.aggregator.deferreds;
            // Results follow the order of the deferreds array, not the order in which they
            // completed.
            ArrayList arrayList = new ArrayList(deferredArr.length);
            for (Deferred deferred : deferredArr) {
                arrayList.add(deferred.getCompleted());
            }
            continuation.resumeWith(arrayList);
        }
    }
}
