/*
 * One SuspendLambda class that stands for eight coroutine blocks picked by caseIndex, each holding
 * one captured value in capture and the coroutine's argument or a second value in receiver. create
 * builds a fresh instance for a new continuation, invoke creates one and runs invokeSuspend with
 * Unit, and none of the bodies contains a suspension point. The bodies compare item versions, run
 * a blocking action guarded by an InterruptState tied to the coroutine's Job, bind a lifecycle
 * holder or cancel the context, store a string under a default preference key, or hand a response
 * value to a camera callback; cases 3 and 7 end by throwing.
 */
package com.zalranix.takewith;

import android.graphics.Bitmap;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class SuspendBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the block in create, invoke and invokeSuspend; 0 to 6 have their own case and any
     * other value runs block 7.
     */
    public final int caseIndex;
    /**
     * Value captured when the block was built, typed by caseIndex, e.g. a String for case 4.
     */
    public final Object capture;
    /**
     * For cases 0 to 4, create fills it with the coroutine's argument; cases 5 and up receive it
     * from the four-argument constructor.
     */
    public Object receiver;

    public SuspendBlock(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.capture = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Cases 0 to 4 copy capture into a new block and store the argument as receiver; cases 5
        // to 7 copy receiver and capture and ignore the argument, which their bodies never read.
        switch (this.caseIndex) {
            case 0:
                SuspendBlock recordImpl = new SuspendBlock((VersionedItem) this.capture, continuation, 0);
                recordImpl.receiver = obj;
                return recordImpl;
            case 1:
                SuspendBlock recordImpl2 = new SuspendBlock((NoArgAction) this.capture, continuation, 1);
                recordImpl2.receiver = obj;
                return recordImpl2;
            case 2:
                SuspendBlock recordImpl3 = new SuspendBlock((LifecycleOwner) this.capture, continuation, 2);
                recordImpl3.receiver = obj;
                return recordImpl3;
            case 3:
                SuspendBlock recordImpl4 = new SuspendBlock((ProducerHolder) this.capture, continuation, 3);
                recordImpl4.receiver = obj;
                return recordImpl4;
            case 4:
                SuspendBlock recordImpl5 = new SuspendBlock((String) this.capture, continuation, 4);
                recordImpl5.receiver = obj;
                return recordImpl5;
            case 5:
                return new SuspendBlock((CalendarEventIndex) this.receiver, (ResponseHolder) this.capture, continuation, 5);
            case 6:
                return new SuspendBlock((PhotoPickerHelper) this.receiver, (ResponseHolder) this.capture, continuation, 6);
            default:
                return new SuspendBlock((PopupMenuBuilder) this.receiver, (Bitmap) this.capture, continuation, 7);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case builds a fresh block for the continuation and runs its body with Unit as the
        // prior result; cases 0 and 1 return the body's value, the others return Unit or throw.
        switch (this.caseIndex) {
            case 0:
                return ((SuspendBlock) create((VersionedItem) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SuspendBlock) create((CoroutineContextProvider) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                SuspendBlock block = (SuspendBlock) create((CoroutineContextProvider) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                block.invokeSuspend(unit);
                return unit;
            case 3:
                ((SuspendBlock) create((CoroutineContextProvider) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                throw null;
            case 4:
                SuspendBlock block2 = (SuspendBlock) create((PreferenceStore) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                block2.invokeSuspend(unit2);
                return unit2;
            case 5:
                CoroutineContextProvider coroutineContextProvider = (CoroutineContextProvider) obj;
                Continuation continuation = (Continuation) obj2;
                // Cases 5 and 6 build the block directly rather than through create, reusing this
                // block's receiver and capture.
                SuspendBlock block3 = new SuspendBlock((CalendarEventIndex) this.receiver, (ResponseHolder) this.capture, continuation, 5);
                Unit unit3 = Unit.INSTANCE;
                block3.invokeSuspend(unit3);
                return unit3;
            case 6:
                CoroutineContextProvider coroutineContextProvider2 = (CoroutineContextProvider) obj;
                Continuation continuation2 = (Continuation) obj2;
                SuspendBlock block4 = new SuspendBlock((PhotoPickerHelper) this.receiver, (ResponseHolder) this.capture, continuation2, 6);
                Unit unit4 = Unit.INSTANCE;
                block4.invokeSuspend(unit4);
                return unit4;
            default:
                CoroutineContextProvider coroutineContextProvider3 = (CoroutineContextProvider) obj;
                Continuation continuation3 = (Continuation) obj2;
                new SuspendBlock((PopupMenuBuilder) this.receiver, (Bitmap) this.capture, continuation3, 7).invokeSuspend(Unit.INSTANCE);
                throw null;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        try {
            int i = this.caseIndex;
            Unit unit = Unit.INSTANCE;
            Object obj2 = this.capture;
            switch (i) {
                case 0:
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    VersionedItem versionedItem = (VersionedItem) this.receiver;
                    // True only when the received item is a TaggedValue whose version is at most
                    // the captured one's: versions 3 and 5 give true, 6 and 5 give false, and a
                    // non-TaggedValue item gives false.
                    if ((versionedItem instanceof TaggedValue) && versionedItem.version <= ((VersionedItem) obj2).version) {
                        z = true;
                    }
                    return Boolean.valueOf(z);
                case 1:
                    CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    CoroutineContext context = ((CoroutineContextProvider) this.receiver).getContext();
                    NoArgAction runnable = (NoArgAction) obj2;
                    try {
                        // lets the checked InterruptedException be caught below
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        Job job;
                        InterruptState state = new InterruptState(job = ConvertUtils2.asJob(context));
                        state.handle = job.invokeOnCompletion(true, true, state);
                        AtomicIntegerFieldUpdater updater = InterruptState.STATE_UPDATER;
                        // A state of 0 must be swapped in by compareAndSet before running, 2 and 3
                        // run the action at once, and any other value ends in invalidState.
                        while (true) {
                            int current = updater.get(state);
                            if (current != 0) {
                                if (current != 2 && current != 3) {
                                    InterruptState.invalidState(current);
                                    throw null;
                                }
                            } else if (!updater.compareAndSet(state, current, 0)) {
                                continue;
                            }
                            try {
                                // The action's result becomes the block's result, and
                                // clearInterrupt runs after it whether the action returns or
                                // throws.
                                return runnable.invoke();
                            } finally {
                                state.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt becomes a CancellationException carrying it as cause, which
                        // the outer catch passes on unchanged.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                    }
                case 2:
                    CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    CoroutineContextProvider coroutineContextProvider = (CoroutineContextProvider) this.receiver;
                    LifecycleOwner lifecycleOwner = (LifecycleOwner) obj2;
                    StateHolder2 stateHolder2 = lifecycleOwner.holder;
                    // The holder is bound only when the adapter's state is at or past INITIALIZED
                    // in enum order; otherwise the coroutine's context is cancelled with no cause.
                    if (stateHolder2.createAdapter().compareTo(LifecycleState.INITIALIZED) >= 0) {
                        stateHolder2.bind(lifecycleOwner);
                    } else {
                        ConvertUtils2.cancel(coroutineContextProvider.getContext(), null);
                    }
                    return unit;
                case 3:
                    CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    CoroutineContextProvider coroutineContextProvider2 = (CoroutineContextProvider) this.receiver;
                    throw null;
                case 4:
                    CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    PreferenceStore preferenceStore = (PreferenceStore) this.receiver;
                    StringWrapper stringWrapper = ErrorHandler.defaultKey;
                    String str = (String) obj2;
                    // The string is stored under ErrorHandler.defaultKey after a null check of
                    // that key.
                    Intrinsics.checkParameterNotNull(stringWrapper, "key");
                    preferenceStore.put(stringWrapper, str);
                    return unit;
                case 5:
                    CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    ((CameraCallback) ((CalendarEventIndex) this.receiver).callback).invoke(((ResponseHolder) obj2).value);
                    return unit;
                case 6:
                    CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    ((CameraCallback) ((PhotoPickerHelper) this.receiver).eventBuilder).invoke(((ResponseHolder) obj2).value);
                    return unit;
                default:
                    CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    Intrinsics.throwUninitialized("cameraRequest");
                    throw null;
            }
        } catch (Throwable th) {
            // Any throwable from a body, checked or unchecked, leaves through rethrow without a
            // wrapper, so callers see the original exception.
            throw rethrow(th);
        }
    }

    /**
     * Used by cases 5 to 7, which receive both receiver and capture at construction.
     */
    public SuspendBlock(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.receiver = obj;
        this.capture = obj2;
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets Java accept throwing a checked exception without declaring
        // it, and the RuntimeException return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
