/*
 * Static helpers shared across the app, plus abstract text-input hooks for subclasses. The adapter
 * helpers walk chains of wrapped RecyclerView adapters. collectMatchingPath records a chain into a
 * ConstraintControllers list, which findSpanIndices and findFirstOfType then read, while
 * findInstanceOf and releaseWrapperChain recurse through the same chain. Reflection helpers keep
 * their lookups and flags in static fields (the trace tag query, layout suppression, the dynamite
 * class loader and its thread), so later calls can skip the lookup. Other helpers check arguments,
 * wait on futures, report RxJava errors, manage coroutine Jobs and hold a static table of location
 * Feature entries.
 */
package com.zalranix.takewith;

import com.google.android.gms.common.Feature;
import io.reactivex.Scheduler;
import android.os.Build;
import android.os.Looper;
import android.os.Trace;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import io.reactivex.exceptions.Exceptions;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.intrinsics.CancellableKt;
import com.afollestad.materialdialogs.utils.ViewsKt;
import com.h6ah4i.android.widget.advrecyclerview.adapter.AdapterPathSegment;
import com.h6ah4i.android.widget.advrecyclerview.adapter.SimpleWrapperAdapter;
import com.h6ah4i.android.widget.advrecyclerview.adapter.WrapperAdapter;

public abstract class ConcurrencyUtils implements TextInputHelper {
    /**
     * Abstract text-input hooks left to subclasses; none of the static helpers here call them.
     */
    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod);

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setEnabled(boolean enabled);

    public abstract InputFilter[] getFilters(InputFilter[] inputFilterArr);

    public abstract boolean isEnabled();

    /**
     * Walks from view inward through WrapperAdapter layers, adding each adapter reached to
     * list.controllers, outermost first. It stops at rootReference, at a plain adapter, or at a
     * null wrapped adapter. It returns oldX unchanged on success and -1 otherwise, and clears the
     * list on -1. Example: A wraps B wraps C with oldX 5. Root C gives [A, B, C] and 5. Root null
     * also gives [A, B, C] and 5, since C is plain. A root D that is not on the chain gives -1 and
     * an empty list.
     */
    public static int collectMatchingPath(int oldX, RecyclerView.Adapter view, RecyclerView.Adapter rootReference, ConstraintControllers list) {
        AdapterPathSegment segment;
        // Cleared first so a reused list never keeps an earlier path, including when a null view
        // returns -1 right away.
        if (list != null) {
            list.controllers.clear();
        }
        if (view == null) {
            return -1;
        }
        if (list != null) {
            segment = new AdapterPathSegment(view, null);
            list.controllers.add(segment);
        }
        while (oldX != -1 && view != rootReference) {
            if (view instanceof WrapperAdapter) {
                // Every WrapperAdapter met here must also be a SimpleWrapperAdapter, or this cast
                // throws ClassCastException.
                view = ((SimpleWrapperAdapter) ((WrapperAdapter) view)).getWrappedAdapter();
                if (view != null) {
                    if (oldX != -1 && list != null) {
                        segment = new AdapterPathSegment(view, null);
                        list.controllers.add(segment);
                    }
                }
                if (view == null) {
                    break;
                }
            } else {
                // Reaching a plain adapter counts as success only when no root was asked for.
                if (rootReference != null) {
                    oldX = -1;
                }
                break;
            }
        }
        // Covers a walk that ended on a null wrapped adapter before reaching the root; with a null
        // root, a null end matches and oldX survives.
        if (rootReference != null && view != rootReference) {
            oldX = -1;
        }
        if (oldX == -1 && list != null) {
            list.controllers.clear();
        }
        return oldX;
    }

    /**
     * Finds toIndex and from in a path built by collectMatchingPath. A null toIndex means the last
     * segment, a null from means the first, and a repeated adapter resolves to its last index. It
     * returns selectedColumnIndex if every step between them is a real wrap, else -1. Example:
     * path [A, B, C] with from A and toIndex C gives fromMin 0 and toMax 2; it checks that C is
     * B's wrapped adapter and B is A's, then returns the input. An empty path, a missing adapter,
     * or from after toIndex gives -1.
     */
    public static int findSpanIndices(int selectedColumnIndex, RecyclerView.Adapter toIndex, RecyclerView.Adapter from, ConstraintControllers toController) {
        ArrayList linksList = toController.controllers;
        int size = linksList.size();
        int toMax = toIndex == null ? size - 1 : -1;
        int fromMin = from == null ? 0 : -1;
        if (toIndex != null || from != null) {
            for (int i = 0; i < size; i++) {
                AdapterPathSegment link = (AdapterPathSegment) linksList.get(i);
                if (toIndex != null && link.adapter == toIndex) {
                    toMax = i;
                }
                if (from != null && link.adapter == from) {
                    fromMin = i;
                }
            }
        }
        if (toMax == -1 || fromMin == -1 || fromMin > toMax) {
            return -1;
        }
        // Each segment must be the adapter wrapped by the segment before it
        for (int i = toMax; i > fromMin; i--) {
            AdapterPathSegment link1 = (AdapterPathSegment) linksList.get(i);
            // Every segment from fromMin up to toMax - 1 must hold a SimpleWrapperAdapter for this
            // cast to succeed.
            SimpleWrapperAdapter wrapper = (SimpleWrapperAdapter) (WrapperAdapter) ((AdapterPathSegment) linksList.get(i - 1)).adapter;
            if (link1.adapter != wrapper.getWrappedAdapter()) {
                selectedColumnIndex = -1;
            }
            // An input of -1 comes back as -1 on the first step. When fromMin equals toMax the
            // loop is skipped and the input is returned unchanged.
            if (selectedColumnIndex == -1) {
                return selectedColumnIndex;
            }
        }
        return selectedColumnIndex;
    }

    /**
     * On API 29 and up this is Trace.isEnabled. Below that it calls Trace.isTagEnabled with
     * TRACE_TAG_APP through reflection. A failed lookup is logged and gives false, but an
     * exception thrown inside isTagEnabled is rethrown by logReflectionError.
     */
    public static boolean isTraceTagEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return Trace.isEnabled();
        }
        try {
            // The tag is read before the method is stored, so a non-null isTagEnabledMethod means
            // traceTagApp is already valid and both lookups are skipped.
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            return ((Boolean) isTagEnabledMethod.invoke(null, Long.valueOf(traceTagApp))).booleanValue();
        } catch (Exception e) {
            logReflectionError("isTagEnabled", e);
            return false;
        }
    }

    /**
     * An InvocationTargetException is unwrapped: a RuntimeException cause is rethrown as is, and
     * any other cause, checked exception or Error, is wrapped in RuntimeException. Every other
     * exception is only logged at verbose level under the Trace tag, and the method returns
     * normally.
     */
    public static void logReflectionError(String methodName, Exception e) {
        if (e instanceof InvocationTargetException) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            }
            throw new RuntimeException(cause);
        }
        Log.v("Trace", "Unable to call " + methodName + " via reflection", e);
    }

    /**
     * True when at least one action button is visible or the checkbox prompt is visible; a null
     * layout gives false.
     */
    public static boolean shouldShowButtons(DialogActionButtonLayout layout) {
        if (layout == null) {
            return false;
        }
        if (layout.getVisibleButtons().length != 0) {
            return true;
        }
        return ViewsKt.isVisible(layout.getCheckBoxPrompt());
    }

    /**
     * API 29 and up call ViewGroupHelper directly. Below that, the first NoSuchMethodError clears
     * layoutSuppressionAvailable, after which every call in the process does nothing and
     * suppression is never retried.
     */
    public static void setLayoutSuppressed(ViewGroup view, boolean suppressed) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupHelper.suppressLayout(view, suppressed);
        } else if (layoutSuppressionAvailable) {
            try {
                ViewGroupHelper.suppressLayout(view, suppressed);
            } catch (NoSuchMethodError e) {
                layoutSuppressionAvailable = false;
            }
        }
    }

    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Loads the named class and builds it through its declared no-arg constructor. Each reflective
     * failure goes to throwInstantiationError, which wraps it in a RuntimeException naming the
     * class. A missing class becomes IllegalArgumentException.
     */
    public static void instantiateGlideModule(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            Object instance;
            try {
                instance = clazz.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (InstantiationException e) {
                throwInstantiationError(clazz, e);
                // Never reached, since throwInstantiationError always throws; the throw ends the
                // branch, so instance counts as assigned after the try.
                throw null;
            } catch (IllegalAccessException e2) {
                throwInstantiationError(clazz, e2);
                throw null;
            } catch (NoSuchMethodException e3) {
                throwInstantiationError(clazz, e3);
                throw null;
            } catch (InvocationTargetException e4) {
                throwInstantiationError(clazz, e4);
                throw null;
            }
            throw new RuntimeException(Intrinsics.prefixed(instance, "Expected instanceof GlideModule, but found: "));
        } catch (ClassNotFoundException e5) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e5);
        }
    }

    public static void throwInstantiationError(Class<?> clazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }

    /**
     * Keeps at most the first 127 characters: a 200-character tag becomes its first 127, and a tag
     * of 127 or fewer comes back as the same string.
     */
    public static String truncateToLimit(String tag) {
        return tag.length() > 127 ? tag.substring(0, 127) : tag;
    }

    /**
     * Filled by getDynamiteClassLoader. A null result is not treated as cached, so the next call
     * repeats the lookup.
     */
    public static ClassLoader cachedClassLoader = null;
    /**
     * TRACE_TAG_APP value read by isTraceTagEnabled; valid only once isTagEnabledMethod is
     * non-null.
     */
    public static long traceTagApp;
    public static Method isTagEnabledMethod = null;

    public static Method setTraceTagMethod = null;

    public static Method getTraceTagMethod = null;

    /**
     * Starts true and is cleared for good by the first NoSuchMethodError below API 29.
     */
    public static boolean layoutSuppressionAvailable = true;

    /**
     * The GmsDynamite thread found or started by getDynamiteClassLoader, kept for later calls.
     */
    public static Thread loaderThread = null;

    public static final Symbol removedTaskMarker = new Symbol("REMOVED_TASK");

    public static final Symbol closedEmptyMarker = new Symbol("CLOSED_EMPTY");

    public static final CodeMarker closedEmptyLink = new CodeMarker(2);

    public static final Feature sleepSegmentRequestFeature;

    public static final Feature getCurrentLocationFeature;

    public static final Feature getLastLocationWithRequestFeature;

    public static final Feature setMockModeFeature;

    public static final Feature setMockLocationFeature;

    public static final Feature locationUpdatesFeature;

    public static final Feature googleLocationAccuracyFeature;

    public static final Feature geofencesFeature;

    /**
     * All 15 Feature entries built in the static block, in array order; the named fields point at
     * the same objects.
     */
    public static final Feature[] features;

    /**
     * Under the class lock, returns the cached loader or fills the cache. Filling means finding a
     * thread named GmsDynamite in a dynamiteLoader group under the main thread's group, creating
     * and starting the group or thread if absent, and keeping that thread in loaderThread. The
     * result is that thread's context class loader, which may be null. A SecurityException at
     * either step is logged and leaves the result null.
     */
    public static ClassLoader getDynamiteClassLoader() {
        ClassLoader classLoader;
        synchronized (ConcurrencyUtils.class) {
            if (cachedClassLoader == null) {
                ClassLoader contextLoader = null;
                Thread thread = loaderThread;
                if (thread == null) {
                    ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
                    if (threadGroup != null) {
                        // Void.class acts as a second lock object, so this search runs one at a
                        // time against any other code that locks the same object.
                        synchronized (Void.class) {
                            try {
                                // Find or create the "dynamiteLoader" group, then its "GmsDynamite" thread
                                int iActiveGroupCount = threadGroup.activeGroupCount();
                                // enumerate fills at most the counted slots and descends into
                                // nested groups, so a dynamiteLoader group anywhere under the main
                                // group can be found.
                                ThreadGroup[] threadGroupArr = new ThreadGroup[iActiveGroupCount];
                                threadGroup.enumerate(threadGroupArr);
                                ThreadGroup loaderGroup = null;
                                int i = 0;
                                while (true) {
                                    if (i >= iActiveGroupCount) {
                                        loaderGroup = null;
                                        break;
                                    }
                                    loaderGroup = threadGroupArr[i];
                                    if ("dynamiteLoader".equals(loaderGroup.getName())) {
                                        break;
                                    } else {
                                        i++;
                                    }
                                }
                                if (loaderGroup == null) {
                                    loaderGroup = new ThreadGroup(threadGroup, "dynamiteLoader");
                                }
                                int iActiveCount = loaderGroup.activeCount();
                                Thread[] threadArr = new Thread[iActiveCount];
                                loaderGroup.enumerate(threadArr);
                                int i2 = 0;
                                while (true) {
                                    if (i2 >= iActiveCount) {
                                        break;
                                    }
                                    Thread thread2 = threadArr[i2];
                                    if ("GmsDynamite".equals(thread2.getName())) {
                                        thread = thread2;
                                        break;
                                    } else {
                                        i2++;
                                    }
                                }
                                if (thread == null) {
                                    thread = new DynamiteLoaderThread(loaderGroup, "GmsDynamite");
                                    thread.setContextClassLoader(null);
                                    thread.start();
                                }
                            } catch (SecurityException e) {
                                String message = e.getMessage();
                                // The capacity is the message length plus 39, the length of the
                                // prefix; a null message counts as the 4 characters of "null".
                                StringBuilder sb = new StringBuilder(String.valueOf(message).length() + 39);
                                sb.append("Failed to enumerate thread/threadgroup ");
                                sb.append(message);
                                Log.w("DynamiteLoaderV2CL", sb.toString());
                            }
                        }
                    }
                    // Stored even when null, so a failed search runs again on the next call that
                    // finds the cache empty.
                    loaderThread = thread;
                }
                if (thread != null) {
                    // Locks on the thread object while reading its context loader; loaderThread is
                    // the same thread as thread at this point.
                    synchronized (thread) {
                        try {
                            contextLoader = loaderThread.getContextClassLoader();
                        } catch (SecurityException e2) {
                            String message2 = e2.getMessage();
                            // 41 is the length of this prefix.
                            StringBuilder sb2 = new StringBuilder(String.valueOf(message2).length() + 41);
                            sb2.append("Failed to get thread context classloader ");
                            sb2.append(message2);
                            Log.w("DynamiteLoaderV2CL", sb2.toString());
                        }
                    }
                }
                cachedClassLoader = contextLoader;
            }
            classLoader = cachedClassLoader;
        }
        return classLoader;
    }

    /**
     * Appends count question marks separated by commas: a count of 3 appends ?,?,? and a count of
     * 0 or less appends nothing. Earlier content in the builder is kept.
     */
    public static final void appendPlaceholders(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }

    /**
     * The future must already be done, or IllegalStateException is thrown. get is retried after
     * each InterruptedException, and the interrupt flag is set again before returning or
     * rethrowing, so an interrupt is never lost. The result is discarded; an ExecutionException or
     * CancellationException from get propagates.
     */
    public static void getUninterruptibly(java.util.concurrent.Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException(String.format("Future was expected to be done: %s", future));
        }
        boolean gotInterrupted = false;
        while (true) {
            try {
                future.get();
                break;
            } catch (InterruptedException e) {
                gotInterrupted = true;
            } catch (Throwable th) {
                if (gotInterrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
        if (gotInterrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Builds the adapter path with type as the code and no root, then returns the outermost
     * adapter on it that is a RecyclerCallback. A null adapter, a type of -1, or no match gives
     * null.
     */
    public static Object findFirstOfType(RecyclerView.Adapter locationController2, int type) {
        ConstraintControllers list = new ConstraintControllers(0);
        if (collectMatchingPath(type, locationController2, null, list) != -1) {
            ArrayList arrayList = list.controllers;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (RecyclerCallback.class.isInstance(((AdapterPathSegment) arrayList.get(i)).adapter)) {
                    return RecyclerCallback.class.cast(((AdapterPathSegment) arrayList.get(i)).adapter);
                }
            }
        }
        return null;
    }

    /**
     * Checks the adapter itself, then each SimpleWrapperAdapter layer inward, and returns the
     * outermost instance of class_. A null adapter, or a plain adapter that doesn't match, gives
     * null.
     */
    public static Object findInstanceOf(RecyclerView.Adapter runnable, Class class_) {
        if (class_.isInstance(runnable)) {
            return class_.cast(runnable);
        }
        if (runnable instanceof SimpleWrapperAdapter) {
            return findInstanceOf(((SimpleWrapperAdapter) runnable).getWrappedAdapter(), class_);
        }
        return null;
    }

    /**
     * Releases each WrapperAdapter in the chain from the outside in, by recursing on the adapter
     * it wrapped. The recursion stops at the first adapter that is not a WrapperAdapter, and that
     * adapter is not released.
     */
    public static void releaseWrapperChain(RecyclerView.Adapter adapter) {
        if (!(adapter instanceof WrapperAdapter)) {
            return;
        }
        WrapperAdapter wrapper = (WrapperAdapter) adapter;
        ArrayList list = new ArrayList<>();
        SimpleWrapperAdapter wrapped = (SimpleWrapperAdapter) wrapper;
        // Read before release() so the inner adapter is still reachable after the wrapper is
        // unlinked.
        RecyclerView.Adapter inner = wrapped.getWrappedAdapter();
        if (inner != null) {
            list.add(inner);
        }
        // Releases the wrapper, unregisters its observer from the wrapped adapter and unlinks it.
        wrapped.release();
        for (int i = list.size() - 1; i >= 0; i--) {
            releaseWrapperChain((RecyclerView.Adapter) list.get(i));
        }
        list.clear();
    }

    /**
     * A null error becomes a NullPointerException. OnErrorNotImplementedException,
     * MissingBackpressureException, IllegalStateException, NullPointerException,
     * IllegalArgumentException and CompositeException pass through unchanged, and anything else is
     * wrapped in UndeliverableException. The result is printed, then handed straight to the
     * current thread's uncaught exception handler.
     */
    public static void reportUndeliverable(Throwable ex) {
        Throwable ex1;
        if (ex == null) {
            ex1 = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            boolean z = ex instanceof OnErrorNotImplementedException;
            if (z || (ex instanceof MissingBackpressureException) || (ex instanceof IllegalStateException) || (ex instanceof NullPointerException) || (ex instanceof IllegalArgumentException) || (ex instanceof CompositeException)) {
                ex1 = ex;
            } else {
                ex1 = new UndeliverableException(ex);
            }
        }
        ex1.printStackTrace();
        Thread t = Thread.currentThread();
        t.getUncaughtExceptionHandler().uncaughtException(t, ex1);
    }

    /**
     * Adapts a ProducerTask built from execute into a ListenableFuture through
     * CallbackToFutureAdapter.
     */
    public static ListenableFuture createFlow(Function0 execute) {
        return CallbackToFutureAdapter.getFuture(new ProducerTask(execute, 8));
    }

    /**
     * A null result makes requireNonNull throw inside the try, so it reaches Exceptions.propagate
     * like any other failure. Runtime exceptions and errors are rethrown as they are, and checked
     * exceptions are wrapped in RuntimeException. A result that isn't a Scheduler fails the cast
     * and goes the same way.
     */
    public static Scheduler callSchedulerCallable(Callable callable) {
        try {
            Object result = callable.call();
            requireNonNull(result, "Scheduler Callable result can't be null");
            return (Scheduler) result;
        } catch (Throwable th) {
            throw Exceptions.propagate(th);
        }
    }

    /**
     * Unlike ensureActive and cancelJob, a context without a Job is an error here.
     */
    public static final Job requireJob(CoroutineContext coroutineContext) {
        Job job = (Job) coroutineContext.get(Job.Key);
        if (job != null) {
            return job;
        }
        throw new IllegalStateException(("Current context doesn't contain Job in it: " + coroutineContext).toString());
    }

    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Throws IllegalArgumentException with no message for any negative value; zero passes.
     */
    public static void checkNonNegative(int in) {
        if (in < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Starts createResponseState with source as its receiver in cancellable mode, resuming sink
     * when it finishes.
     */
    public static void startCoroutine(Function2 createResponseState, Object source, Continuation sink) {
        CancellableKt.startCoroutineCancellable(createResponseState, source, sink, null);
    }

    /**
     * A context without a Job passes. An inactive Job, whether cancelled or completed, throws its
     * cancellation exception.
     */
    public static final void ensureActive(CoroutineContext coroutineContext) {
        Job job = (Job) coroutineContext.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * A context without a Job is left alone; otherwise its Job is cancelled with the given
     * exception.
     */
    public static final void cancelJob(CoroutineContext coroutineContext, CancellationException cancellationException) {
        Job job = (Job) coroutineContext.get(Job.Key);
        if (job != null) {
            job.cancel(cancellationException);
        }
    }

    static {
        // Index 0 is reachable only through features, and entries held in locals are kept only in
        // the array. Only get_current_location has version 2; every other entry has version 1.
        Feature[] optionArr = new Feature[15];
        optionArr[0] = new Feature("name_ulr_private", 1L);
        sleepSegmentRequestFeature = new Feature("name_sleep_segment_request", 1L);
        Feature lastActivityFeature = new Feature("get_last_activity_feature_id", 1L);
        Feature supportContextFeature = new Feature("support_context_feature_id", 1L);
        getCurrentLocationFeature = new Feature("get_current_location", 2L);
        getLastLocationWithRequestFeature = new Feature("get_last_location_with_request", 1L);
        setMockModeFeature = new Feature("set_mock_mode_with_callback", 1L);
        setMockLocationFeature = new Feature("set_mock_location_with_callback", 1L);
        Feature injectLocationFeature = new Feature("inject_location_with_callback", 1L);
        locationUpdatesFeature = new Feature("location_updates_with_callback", 1L);
        Feature safeParcelableFeature = new Feature("use_safe_parcelable_in_intents", 1L);
        Feature debugUpdatesFeature = new Feature("flp_debug_updates", 1L);
        googleLocationAccuracyFeature = new Feature("google_location_accuracy_enabled", 1L);
        geofencesFeature = new Feature("geofences_with_callback", 1L);
        Feature locationEnabledFeature = new Feature("location_enabled", 1L);
        optionArr[1] = sleepSegmentRequestFeature;
        optionArr[2] = lastActivityFeature;
        optionArr[3] = supportContextFeature;
        optionArr[4] = getCurrentLocationFeature;
        optionArr[5] = getLastLocationWithRequestFeature;
        optionArr[6] = setMockModeFeature;
        optionArr[7] = setMockLocationFeature;
        optionArr[8] = injectLocationFeature;
        optionArr[9] = locationUpdatesFeature;
        optionArr[10] = safeParcelableFeature;
        optionArr[11] = debugUpdatesFeature;
        optionArr[12] = googleLocationAccuracyFeature;
        optionArr[13] = geofencesFeature;
        optionArr[14] = locationEnabledFeature;
        features = optionArr;
    }
}
