/*
 * Defines a base node attached to a JobCore that always reports itself as active with no list, and
 * whose dispose detaches it from that job without locking. dispose reads the job's current state
 * in a loop. If this node is the whole state, it is compare-and-set to
 * CoroutineUtils.EMPTY_ACTIVE. If the state is an Incomplete that has a list, the node tries to
 * unlink itself there. Any other state makes it return without changes.
 */
package com.zalranix.takewith

import kotlinx.coroutines.Job
import kotlinx.coroutines.DisposableHandle

abstract class JobNode : LockFreeLinkedListNode(), DisposableHandle, Incomplete, CauseHandler {
    final override val isActive: Boolean get() = true
    final override val list: NodeList? get() = null

    /**
     * Must be assigned before dispose, getParent or toString runs, because reading a lateinit
     * property earlier throws UninitializedPropertyAccessException.
     */
    lateinit var job: JobCore

    open fun getParent(): Job = job

    final override fun dispose() {
        val currentJob = job
        while (true) {
            val state = currentJob.currentState()
            if (state !is JobNode) {
                if (state is Incomplete && state.list != null) {
                    // Unlink this node from the job's node list
                    while (true) {
                        val next = g()
                        if (next is RemovedRef) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        next as LockFreeLinkedListNode
                        val removedUpdater = LockFreeLinkedListNode.c
                        var removed = removedUpdater.get(next) as RemovedRef?
                        if (removed == null) {
                            removed = RemovedRef(next)
                            removedUpdater.lazySet(next, removed)
                        }
                        do {
                            val nextUpdater = LockFreeLinkedListNode.a
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                next.e()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // Another node is the job's state, so break leaves the loop and dispose ends without
            // touching it.
            if (state !== this) {
                break
            }
            // This node is the job's only state: reset it to the empty active state
            val stateUpdater = JobCore.STATE
            val emptyActive = CoroutineUtils.EMPTY_ACTIVE
            // If the compare-and-set fails and the state is no longer this node, the do-while
            // exits, and the outer loop reads the state again and decides afresh.
            do {
                if (stateUpdater.compareAndSet(currentJob, state, emptyActive)) {
                    return
                }
            } while (stateUpdater.get(currentJob) === state)
        }
    }

    final override fun toString(): String {
        return "${javaClass.simpleName}@${CoroutineUtils.hexAddress(this)}[job@${CoroutineUtils.hexAddress(job)}]"
    }

    abstract fun k(cause: Throwable?)
}
