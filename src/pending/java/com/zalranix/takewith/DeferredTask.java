/*
 * Deferred piece of work that is built in one of two ways. Built with a ScopeHolder and a
 * PendingBlock, it serves execute, which dispatches the block again one level deeper. Built with
 * an ExecutionContext and a CoroutineBlock, it serves runSuspend, which launches the block tied to
 * a lifecycle's cancellation. Each method casts the shared scope and block fields to its own
 * types, so calling the method that does not match the constructor used throws ClassCastException.
 */
package com.zalranix.takewith;

import kotlinx.coroutines.Job;

public final class DeferredTask implements TaskAction, ScopedLauncher {

    public final Object scope;
    public final int level;
    public final Object block;

    public DeferredTask(ScopeHolder scope, PendingBlock block, int level) {
        this.scope = scope;
        this.block = block;
        this.level = level;
    }

    @Override
    public Object execute() {
        ScopeHolder holder = (ScopeHolder) this.scope;
        ((PlaceFragment) holder.target).dispatch((PendingBlock) block, level + 1, false);
        return null;
    }

    public DeferredTask(ExecutionContext context, int level, CoroutineBlock suspendBlock) {
        this.scope = context;
        this.level = level;
        this.block = (BlockFunction) suspendBlock;
    }

    @Override
    public Object runSuspend(LifeCycleOwner lifecycleOwner) {
        ExecutionContext context = (ExecutionContext) scope;
        BlockFunction suspendBlock = (BlockFunction) block;
        Job job = (Job) context.get(ContextKeys.JOB);
        CancelLambda cancelAction = new CancelLambda(job, 13);
        CancellationHook cancellation = lifecycleOwner.cancellation;
        // Without a cancellation hook the job is not registered for cancellation, but the launch
        // below still runs.
        if (cancellation != null) {
            cancellation.register(cancelAction, ImmediateExecutor.INSTANCE);
        }
        LaunchScope launchScope = ScopeFactory.create(context);
        LaunchBlock launchBlock = new LaunchBlock((CoroutineBlock) suspendBlock, lifecycleOwner, null);
        return CoroutineLauncher.launch(launchScope, null, level, launchBlock, 1);
    }

}
