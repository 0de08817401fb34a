/*
 * A general-purpose holder whose integer kind picks one of many unrelated roles. Each constructor
 * sets kind and fills the untyped slots first, second and third with the objects that role needs.
 * Every method casts those slots to the types its role expects, so calling a method on an instance
 * built for another role fails with a ClassCastException. The roles include dispatching lifecycle
 * events, building storage and settings URIs, finding view models, building work requests,
 * watching connectivity, handling upload results, reading styled attributes, encoding objects and
 * starting a credential sign-in.
 */
package com.zalranix.takewith

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.encoders.EncodingException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlin.coroutines.CoroutineContext
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.content.res.AppCompatResources as ContextCompatUtils
import androidx.appcompat.widget.AppCompatDrawableManager as DrawableManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.ResourcesCompat.FontCallback
import androidx.lifecycle.LifecycleRegistry as ServiceLifecycleRegistry
import androidx.lifecycle.ViewModel as BaseViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory as ModelFactory
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory as ExtrasKey
import androidx.lifecycle.ViewModelStore as ModelStore
import androidx.lifecycle.viewmodel.CreationExtras as ModelExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras as MutableModelExtras
import androidx.work.Constraints as WorkConstraints
import androidx.work.Data as WorkData

// The KClass and wildcard-Class forms of ViewModelProvider.Factory.create that getOrCreateViewModel
// calls; this lifecycle version has only the typed Class forms, which these hand on to.
@Suppress("UNCHECKED_CAST")
private fun ModelFactory.create(modelClass: KClass<*>, extras: ModelExtras): BaseViewModel =
    create(modelClass.java as Class<BaseViewModel>, extras)

/**
 * Wildcard-Class form that takes extras. The unchecked cast lets the call resolve to the typed
 * overload.
 */
@Suppress("UNCHECKED_CAST")
private fun ModelFactory.create(modelClass: Class<*>, extras: ModelExtras): BaseViewModel =
    create(modelClass as Class<BaseViewModel>, extras)

/**
 * Form with no extras. It is the last fallback in getOrCreateViewModel for factories that
 * implement neither extras overload.
 */
@Suppress("UNCHECKED_CAST")
private fun ModelFactory.create(modelClass: Class<*>): BaseViewModel =
    create(modelClass as Class<BaseViewModel>)

/**
 * The implemented interfaces are served by specific kinds. hasNetworkConnection and shutdown need
 * kind 4. get needs kind 6, kind 12 or a provider-shaped instance. onBatchResult and
 * onUploadComplete need the slot layouts their casts expect.
 */
class ResourceHolder : NetworkStateObserver, InstanceFactory, ObjectProvider<Any>, BatchResultListener, UploadResultListener {
    // Selects which of the combined behaviours this instance provides.
    @JvmField
    val kind: Int

    // Its type depends on kind: a lifecycle registry (7), base URI (10), view-model store (16),
    // name string (1), UUID (2), ConnectivityManager (4), string-array table (15), and so on.
    @JvmField
    var first: Any? = null

    // The second role-specific slot. build and setInitialDelay read it as the mutable work spec.
    // The attribute readers read it as the TypedArray.
    @JvmField
    var second: Any? = null

    // The third role-specific slot. Some roles fill it lazily: loadTypeface creates a TypedValue
    // here on first use, and postDelayedTask replaces the pending runnable here.
    @JvmField
    var third: Any? = null

    // Java callers read the slots both as fields and through getters.
    fun getFirst(): Any? = first

    fun getSecond(): Any? = second

    fun getThird(): Any? = third

    // Kind 7. The no-argument Handler binds to the calling thread's Looper, so this must be built
    // on a thread that has one. postDelayedTask posts to that thread.
    constructor(gl: LifecycleOwner) {
        kind = 7
        first = ServiceLifecycleRegistry(gl)
        second = Handler()
    }

    // Kind 10. second becomes the base URI plus "b/<authority>", and plus "o/<path>" when a path
    // remains. third keeps the source URI.
    constructor(d: Uri) {
        kind = 10
        val j = StorageUris.BASE_URI
        first = j
        val authority = d.authority
        // The authority goes in through appendEncodedPath, so it is not re-encoded. The path goes
        // in later through appendPath, which percent-encodes it as one segment; a normalized path
        // "a/b.png" becomes "a%2Fb.png".
        val appendEncodedPath = j.buildUpon().appendPath("b").appendEncodedPath(authority)
        val r = StoragePaths.normalizeSlashes(d.path)
        // A path that normalizes to empty or to "/" names only the bucket, so the "o" segment is
        // left off.
        second = if (r.isNotEmpty() && "/" != r) {
            appendEncodedPath.appendPath("o").appendPath(r).build()
        } else {
            appendEncodedPath.build()
        }
        third = d
    }

    // Kind 16. This holds the store, factory and default creation extras that getOrCreateViewModel
    // uses.
    constructor(b: ModelStore, c: ModelFactory, d: ModelExtras) {
        kind = 16
        first = b
        second = c
        third = d
    }

    // Kind 1. This starts a chain for toString. second and third both start at one empty
    // ValueHolder, and toString begins at second.next, so this head's own value is never printed.
    constructor(b: String) {
        kind = 1
        val y = ValueHolder()
        third = y
        second = y
        first = b
    }

    // Kind 2. This starts a work request with a random id, a spec naming the worker class, and a
    // tag set seeded with that class name.
    constructor(c: Class<*>) {
        kind = 2
        val uuid = UUID.randomUUID()
        first = uuid
        val uuid2 = (first as UUID).toString()
        // The spec's id is the string form of the UUID in first, so both identify the same
        // request.
        second = WorkSpecData(
            id = uuid2,
            workerClassName = c.name
        )
        third = mutableSetOf(c.name)
    }

    // Kind 4. The callback is registered for internet-capable networks as soon as the object
    // exists. shutdown must be called to unregister it.
    constructor(b: ConnectivityManager, c: ConnectivityCallbacks) {
        kind = 4
        first = b
        second = c
        third = NetworkChangeCallback(this, 1)
        b.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(), third as NetworkChangeCallback
        )
    }

    // Kind 15. These are three parallel arrays of size i whose entries stay null until setEntry
    // fills them. i must be zero or more, or creating the arrays throws.
    constructor(i: Int) {
        kind = 15
        first = arrayOfNulls<Array<String>>(i)
        second = arrayOfNulls<IntArray>(i)
        third = arrayOfNulls<IntArray>(i)
    }

    // Kind 5. third holds the host that buildSettingsUrl uses as the URL authority.
    constructor(b: SessionAppInfo, c: CoroutineContext) {
        kind = 5
        first = b
        second = c
        third = "firebase-settings.crashlytics.com"
    }

    // The caller chooses kind. Note the slot order: s goes to first, o to second and the service
    // to third, which is the layout onUploadComplete casts.
    constructor(v: MeasurementService, s: String?, o: Any?, i: Int) {
        kind = i
        first = s
        second = o
        third = v
    }

    // The general slot constructor with a caller-chosen kind. It is used by roles such as get,
    // onBatchResult, encodeObject and signInWithGoogleAccount.
    constructor(o: Any?, o1: Any?, o2: Any?, i: Int) {
        kind = i
        first = o
        second = o1
        third = o2
    }

    // Kind 18. third keeps an elapsed-realtime stamp for reportTraceEvent, where -1 means none has
    // been recorded yet.
    constructor(context: Context, app: MeasurementApp) {
        kind = 18
        third = AtomicLong(-1L)
        second = TelemetryClient(
            context, null, TelemetryClient.API,
            ClientOptions("measurement:api"), ApiSettings.DEFAULT
        )
        first = app
    }

    // Kind 11. The holder now owns the TypedArray, and recycle must be called once all reads are
    // done.
    constructor(context: Context, b: TypedArray) {
        kind = 11
        first = context
        second = b
    }

    // Kind 13. This stores the context, location manager and a new TwilightState.
    constructor(context: Context, c: LocationManager) {
        kind = 13
        third = TwilightState()
        first = context
        second = c
    }

    // Kind 9. first collects state/animator pairs, and third is one listener shared by every
    // animator that addAnimatorListener registers.
    constructor() {
        kind = 9
        first = ArrayList<Any>()
        second = null
        third = AnimatorCallback(this, 5)
    }

    // Returns true at the first network whose capabilities include internet. It returns false when
    // there are no networks or none has that capability.
    override fun hasNetworkConnection(): Boolean {
        val c = (first as ConnectivityManager)
        for (activeNetwork in c.allNetworks) {
            val i = c.getNetworkCapabilities(activeNetwork)
            if (i != null && i.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true
            }
        }
        return false
    }

    // The codes 200, 204 and 304 with no exception count as success. Anything else is a failure,
    // which becomes BACKOFF when the code is in the configured list. The status is then written
    // for the row and published to the waiting thread.
    override fun onBatchResult(i: Int, e: Throwable?, bs: ByteArray?) {
        val b = first as SgtmUploader
        b.checkOnWorkerThread()
        val d = third as SgtmUploadRow
        val status: SgtmUploadStatus
        if ((i == 200 || i == 204 || i == 304) && e == null) {
            val logger = (b.app as MeasurementApp).logger
            MeasurementApp.ensureInitialized(logger)
            logger.verbose.logValue(d.rowId, "[sgtm] Upload succeeded for row_id")
            status = SgtmUploadStatus.SUCCESS
        } else {
            val logger = (b.app as MeasurementApp).logger
            MeasurementApp.ensureInitialized(logger)
            logger.error.logTriple(
                "[sgtm] Upload failed for row_id. response, exception", d.rowId, i, e
            )
            // The setting is split on commas and compared as whole strings. With "429,503", the
            // code 503 gives BACKOFF, while 500 and 50 give FAILURE.
            status = if ((RemoteConfigKeys.SGTM_BACKOFF_RESPONSE_CODES.getValue(null) as String).split(",")
                    .contains(i.toString())
            ) {
                SgtmUploadStatus.BACKOFF
            } else {
                SgtmUploadStatus.FAILURE
            }
        }
        // second is the reference another thread waits on for this row's outcome.
        val c = second as AtomicReference<Any?>
        val client = (b.app as MeasurementApp).serviceClient()
        val rowId = d.rowId
        val update = UploadStatusUpdate(status.code, rowId, d.rowDetail)
        client.checkOnWorkerThread()
        client.checkInitialized()
        val metadata = client.buildAppMetadata(true)
        // The status update is run through the service client with freshly built app metadata.
        client.runOnService(ServiceTask(client, metadata, update, 16))
        val logger = (b.app as MeasurementApp).logger
        MeasurementApp.ensureInitialized(logger)
        logger.verbose.logPair("[sgtm] Updated status for row_id", rowId, status)
        // notifyAll needs the monitor of c. Setting the value inside the same block means a waiter
        // that wakes always sees the new status.
        synchronized(c) {
            c.set(status)
            (c as Object).notifyAll()
        }
    }

    // For kind 7. The runnable still held in third is run directly before it is replaced, so the
    // earlier event is handled before the new one. The new runnable goes to the front of the
    // handler's queue, ahead of messages already waiting.
    fun postDelayedTask(lk: Lifecycle.Event) {
        val previous = third as LifecycleEventRunnable?
        previous?.run()
        val xt = LifecycleEventRunnable((first as ServiceLifecycleRegistry), lk)
        third = xt
        (second as Handler).postAtFrontOfQueue(xt)
    }

    // This undoes the registration made in the kind 4 constructor. Calling it twice asks the
    // manager to unregister an already removed callback.
    override fun shutdown() {
        (first as ConnectivityManager).unregisterNetworkCallback(third as NetworkChangeCallback)
    }

    override fun onUploadComplete(str: String?, i: Int, e: Throwable?, bs: ByteArray?, map: Map<*, *>?) {
        // Kind 20 hands the whole result to the service with the app id and list in first and
        // second. Every other kind treats second as a queued batch.
        when (kind) {
            20 -> {
                (third as MeasurementService).handleUploadResponse(
                    true, i, e, bs, first as String, second as ArrayList<*>
                )
                return
            }
            else -> {
                // The batch id is read before the try block, so a wrong slot type fails before the
                // finally clean-up exists.
                val batchId = (second as QueuedBatch).id
                val service = third as MeasurementService
                val str1 = first as String
                service.scheduler().checkOnWorkerThread()
                service.checkInitialized()
                var bytes: ByteArray? = bs
                // Every return inside this try, and any exception, still runs the finally block.
                // That block always clears the upload flag and ends the cycle.
                try {
                    if (bytes == null) {
                        // A missing body becomes empty so it can be decoded below, and the logged
                        // prefix is then "".
                        bytes = ByteArray(0)
                    }
                    // Only 200 and 204 with no exception count as success here. A 304, unlike in
                    // onBatchResult, is treated as a failure and retried.
                    if ((i == 200 || i == 204) && e == null) {
                        val c = service.store
                        MeasurementService.requireInitialized(c)
                        c.deleteBatch(batchId)
                        service.logger().verbose.logPair(
                            "Successfully uploaded batch from upload queue. appId, status", str1, i
                        )
                        // When enabled, a connected device with more queued uploads for the same
                        // app continues with that app. In that case the general next-upload
                        // scheduling is skipped.
                        if (service.config().isEnabled(null, RemoteConfigKeys.UPLOAD_PENDING_APP)) {
                            val b = service.networkMonitor
                            MeasurementService.requireInitialized(b)
                            if (b.isNetworkConnected()) {
                                val c1 = service.store
                                MeasurementService.requireInitialized(c1)
                                if (c1.hasPendingUploads(str1)) {
                                    service.uploadPendingApp(str1)
                                    return
                                }
                            }
                        }
                        service.scheduleNextUpload()
                        return
                    }
                    val str2 = String(bytes, StandardCharsets.UTF_8)
                    // Only the first 32 characters of the body are logged. A 100-character body
                    // logs 32 characters, and a 10-character body logs all 10. An exception is
                    // logged in place of the body when one exists.
                    val prefix = str2.substring(0, Math.min(32, str2.length))
                    service.logger().warning.logTriple(
                        "Network upload failed. Will retry later. appId, status, error", str1,
                        i, if (e == null) prefix else e
                    )
                    val c = service.store
                    MeasurementService.requireInitialized(c)
                    // The batch is kept and marked for retry rather than deleted, and then the
                    // next upload is scheduled.
                    c.markBatchForRetry(batchId)
                    service.scheduleNextUpload()
                } finally {
                    service.uploadInProgress = false
                    service.finishUploadCycle()
                }
            }
        }
    }

    // For kind 9. The same shared callback is added to every animator, so it receives events from
    // all animators added here.
    fun addAnimatorListener(ints: IntArray, animator: ValueAnimator) {
        val entry = AnimatorStateEntry(ints, animator)
        animator.addListener(third as AnimatorCallback)
        (first as ArrayList<Any>).add(entry)
    }

    // For kind 2. The request is made from the current id, spec and tags. Then the builder gets a
    // new id and a copied spec, so later changes to the builder do not reach the request already
    // built.
    fun build(): BuiltWorkRequest {
        val request = BuiltWorkRequest(first as UUID, second as WorkSpecData, third as LinkedHashSet<*>)
        val constraints = (second as WorkSpecData).constraints
        // Anything besides network and storage requirements.
        val hasOtherConstraints = !(constraints.contentUriTriggers.isEmpty() && !constraints.requiresBatteryNotLow() &&
                !constraints.requiresCharging() && !constraints.requiresDeviceIdle())
        // An expedited request may not have constraints other than network and storage, and may
        // not have a start delay. Breaking either rule throws before anything is returned.
        val spec = second as WorkSpecData
        if (spec.expedited) {
            if (hasOtherConstraints) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            if (spec.initialDelay > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }
        // The default trace tag is the last dot-separated part of the worker class name.
        // "com.example.SyncWorker" gives "SyncWorker", a name with no dots is kept whole, and the
        // tag is cut to 127 characters.
        if (spec.traceTag == null) {
            val list = spec.workerClassName.split(".")
            val s = if (list.size == 1) {
                list[0]
            } else {
                list.last()
            }
            spec.traceTag = if (s.length > 127) s.take(127) else s
        }
        // The regenerated id and copy let the builder produce another request with a distinct id.
        val uuid = UUID.randomUUID()
        first = uuid
        val s = uuid.toString()
        val other = second as WorkSpecData
        // Input, output and constraints are rebuilt through their copy constructors, not shared
        // with the spec that was returned.
        second = WorkSpecData(
            id = s,
            state = other.state,
            workerClassName = other.workerClassName,
            inputMergerClassName = other.inputMergerClassName,
            input = WorkData(other.input),
            output = WorkData(other.output),
            initialDelay = other.initialDelay,
            intervalDuration = other.intervalDuration,
            flexDuration = other.flexDuration,
            constraints = WorkConstraints(other.constraints),
            runAttemptCount = other.runAttemptCount,
            backoffPolicy = other.backoffPolicy,
            backoffDelayDuration = other.backoffDelayDuration,
            lastEnqueueTime = other.lastEnqueueTime,
            minimumRetentionDuration = other.minimumRetentionDuration,
            scheduleRequestedAt = other.scheduleRequestedAt,
            expedited = other.expedited,
            outOfQuotaPolicy = other.outOfQuotaPolicy,
            periodCount = other.periodCount,
            nextScheduleTimeOverride = other.nextScheduleTimeOverride,
            nextScheduleTimeOverrideGeneration = other.nextScheduleTimeOverrideGeneration,
            stopReason = other.stopReason,
            traceTag = other.traceTag
        )
        return request
    }

    // The delay is stored in milliseconds. It is rejected when the current time in milliseconds
    // plus the delay would reach or pass Long.MAX_VALUE.
    fun setInitialDelay(l: Long, timeUnit: TimeUnit) {
        (second as WorkSpecData).initialDelay = timeUnit.toMillis(l)
        if (Long.MAX_VALUE - System.currentTimeMillis() <= (second as WorkSpecData).initialDelay) {
            throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
    }

    // Kind 1 prints "name{v1, v2}", and "name{}" when the chain is empty. A null value prints as
    // "null".
    override fun toString(): String {
        when (kind) {
            1 -> {
                val sb = StringBuilder(32)
                sb.append(first as String)
                sb.append('{')
                var str = ""
                var c = (second as ValueHolder).next as ValueHolder?
                while (c != null) {
                    val b: Any? = c.value
                    sb.append(str)
                    // An array value is wrapped in an outer array for deepToString, and the outer
                    // brackets are then cut off. An IntArray of 1 and 2 gives "[[1, 2]]", which is
                    // appended as "[1, 2]".
                    if (b != null && b.javaClass.isArray) {
                        val deepToString = Arrays.deepToString(arrayOf(b))
                        sb.append(deepToString, 1, deepToString.length - 1)
                    } else {
                        sb.append(b)
                    }
                    c = c.next as ValueHolder?
                    str = ", "
                }
                sb.append('}')
                return sb.toString()
            }
            else -> return super.toString()
        }
    }

    // Kind 6 builds a job scheduler from three provided dependencies. Kind 12 builds a runtime
    // with new clocks and the provided scheduler, uploader and initializer. Any other kind
    // resolves the second and third providers and returns a new AppModuleHelper.
    override fun get(): Any {
        when (kind) {
            6 -> {
                val context = (first as DependencyProvider).get() as Context
                val es = (second as DependencyProvider).get() as TransportEventStore
                val config = (third as SchedulerConfigProvider).get() as SchedulerConfigData
                return TransportJobScheduler(context, es, config, 29)
            }
            12 -> {
                val eventClock = EventClock(4)
                val uptimeClock = UptimeClock(3)
                val scheduler = (first as WorkSchedulerProvider).get()
                val uploader = (second as EventUploaderProvider).get() as EventUploader
                val initializer = (third as WorkInitializerProvider).get() as UploadWorkInitializer
                return TransportRuntimeCore(eventClock, uptimeClock, scheduler, uploader, initializer)
            }
            else -> {
                val module = first as ModuleFactory
                val preferenceManager = (second as ObjectProvider<*>).get() as SyncPreferences
                val permissionUtils = (third as ObjectProvider<*>).get() as PermissionUtils
                return AppModuleHelper()
            }
        }
    }

    // For kind 18. The record is sent unless a stamp is set and is no more than 1,800,000 ms (30
    // minutes) old. With a stamp at 1,000,000 ms, a call at 2,000,000 is skipped, while a call at
    // 3,000,000 sends. The failure listener receives this call's time.
    fun reportTraceEvent(i: Int, i1: Int, l: Long, l1: Long) {
        synchronized(this) {
            (first as MeasurementApp).clock.javaClass
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (!((third as AtomicLong).get() != -1L && elapsedRealtime - (third as AtomicLong).get() <= 1800000L)) {
                (second as TelemetryClient).log(
                    TelemetryData(
                        0, Arrays.asList(
                            MethodInvocation(36301, i, 0, l, l1, null, null, 0, i1)
                        )
                    )
                ).addOnFailureListener(TelemetryFailureListener(this, elapsedRealtime))
            }
        }
    }

    // For kind 16. A stored model that is an instance of the requested class is reused, and
    // requery factories get onRequery first. A missing model (null) or one of another type is
    // replaced with a new model stored under the key.
    fun getOrCreateViewModel(py1: KClass<*>, s: String): BaseViewModel {
        val c = second as ModelFactory
        val b = first as ModelStore
        val co = b.get(s)
        if (py1.isInstance(co)) {
            if (c is ViewModelProvider.OnRequeryFactory) {
                co!!
                val zp = c
                zp.onRequery(co)
            }
            return co as BaseViewModel
        } else {
            // The defaults are copied before the key is added, so the shared extras in third are
            // never changed.
            val l: ModelExtras = MutableModelExtras(third as ModelExtras)
            val l1 = ExtrasKey.VIEW_MODEL_KEY
            (l as MutableModelExtras)[l1] = s
            // Factories that do not implement the newer overloads throw AbstractMethodError. Each
            // failure falls back to the next older form, ending at the class-only create.
            val co2 = try {
                c.create(py1, l)
            } catch (e: AbstractMethodError) {
                try {
                    c.create(py1.java, l)
                } catch (e2: AbstractMethodError) {
                    c.create(py1.java)
                }
            }
            // A model replaced under the same key is cleared by the store's put, so it does not
            // stay alive holding resources.
            b.put(s, co2)
            return co2
        }
    }

    // For kind 11. This gives a result only for an attribute that holds a non-zero resource id.
    // Otherwise it returns null without reading inline values. The lookup runs while holding the
    // shared drawable manager.
    fun getCachedDrawable(i: Int): Drawable? {
        if ((second as TypedArray).hasValue(i)) {
            val resourceId = (second as TypedArray).getResourceId(i, 0)
            if (resourceId != 0) {
                val a = DrawableManager.get()
                val context = (first as Context)
                synchronized(a) {
                    return a.getDrawable(context, resourceId)
                }
            }
        }
        return null
    }

    // The TypedArray's own value is used when the attribute is not a resource reference, or when
    // the compat lookup finds nothing.
    fun getColorStateListCompat(i: Int): ColorStateList? {
        if ((second as TypedArray).hasValue(i)) {
            val resourceId = (second as TypedArray).getResourceId(i, 0)
            if (resourceId != 0) {
                val colorStateList = ContextCompatUtils.getColorStateList((first as Context), resourceId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return (second as TypedArray).getColorStateList(i)
    }

    // The compat loader handles resource references, and inline values come from the TypedArray.
    // Unlike the color reader, a null compat result is returned as is.
    fun getDrawableCompat(i: Int): Drawable? {
        if ((second as TypedArray).hasValue(i)) {
            val resourceId = (second as TypedArray).getResourceId(i, 0)
            if (resourceId != 0) {
                val wrapper = (first as Context)
                return AppCompatResources.getDrawable(wrapper, resourceId)
            }
        }
        return (second as TypedArray).getDrawable(i)
    }

    // This returns null when the attribute has no font resource or the context is restricted. i1
    // is passed as the style, and the callback receives asynchronous results. A single TypedValue
    // is made lazily in third and reused by later calls.
    fun loadTypeface(i: Int, i1: Int, callback: FontCallback?): Typeface? {
        val resourceId = ((second as TypedArray).getResourceId(i, 0))
        if (resourceId != 0) {
            if (third == null) {
                third = TypedValue()
            }
            val context = first as Context
            val typedValue = third as TypedValue
            if (!context.isRestricted) {
                return ResourcesCompat.getFont(context, resourceId, (typedValue), i1, callback)
            }
        }
        return null
    }

    // This must come after the last read. The TypedArray is returned to the system and must not be
    // used again by any reader here.
    fun recycle() {
        (second as TypedArray).recycle()
    }

    // For kind 15. This writes the three parallel arrays at one index. i must be below the size
    // given to the constructor, or the first write throws.
    fun setEntry(i: Int, ints: IntArray?, ints1: IntArray?, strings: Array<String>?) {
        (first as Array<Array<String>?>)[i] = strings
        (second as Array<IntArray?>)[i] = ints
        (third as Array<IntArray?>)[i] = ints1
    }

    // Encoders are looked up by the object's exact runtime class in first. A subclass without its
    // own entry throws EncodingException, and a null object writes nothing. The context also
    // receives the map in second and the fallback encoder in third.
    @Throws(IOException::class)
    fun encodeObject(o: Any?, stream: ByteArrayOutputStream) {
        val map = (first as HashMap<Any?, Any?>)
        val context = ProtobufEncodingContext(stream, map, (second as HashMap<Any?, Any?>), (third as ObjectValueEncoder))
        if (o == null) {
        } else {
            val c = map[o.javaClass] as ObjectValueEncoder?
            if (c != null) {
                c.encode(o, context)
            } else {
                throw EncodingException(
                    "No encoder for " + o.javaClass.toString()
                )
            }
        }
    }

    // With no network, the error callback gets the no-connection message and nothing else happens.
    // With a null or finishing activity, neither callback runs. Otherwise the current user is
    // signed out and the credential built from the account's ID token is used to sign in.
    fun signInWithGoogleAccount(account: GoogleSignInAccount) {
        val googleTokenId = account.idToken
        val q = GoogleCredential(googleTokenId, null)
        // first is the AuthRequest; its helper holds the activity the sign-in is bound to.
        val b = (first as AuthRequest).authHelper
        val onSuccess = second as MessageCallback
        val onError = third as MessageCallback
        val firebaseAuth: FirebaseAuth = b.firebaseAuth
        val application = b.context
        val networkState = NetworkUtils.isNetworkAvailable(application)

        if (!networkState) {
            onError.invoke(application.getString(R.string.no_internet_connection))
            return
        }
        val activity: Activity? = b.activity
        if (activity != null && !activity.isFinishing) {
            firebaseAuth.signOut()
            // The completion listener is bound to the activity, so it is removed if that activity
            // stops first.
            firebaseAuth.signInWithCredential(q).addOnCompleteListener(activity, AuthCompleteListener(b, onSuccess, onError, 2))
        }
    }

    // The two static slots hold shared instances. The helpers work on instances of the matching
    // kind.
    companion object {
        @JvmField
        var sInstance: ResourceHolder? = null

        @JvmField
        var sSecondaryInstance: ResourceHolder? = null

        /**
         * For kind 4. The changed network is judged by isOnline, since its capabilities may not
         * yet show the change, while the others are judged by their current capabilities. If Wi-Fi
         * reports false but mobile data still has internet, the result is online.
         */
        @JvmStatic
        fun onConnectivityChange(ls: ResourceHolder, network: Network, isOnline: Boolean) {
            val connectivityManager = ls.first as ConnectivityManager
            var anyOnline = false
            for (other in connectivityManager.allNetworks) {
                val online = if (other == network) {
                    isOnline
                } else {
                    val capabilities = connectivityManager.getNetworkCapabilities(other)
                    capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                if (online) {
                    anyOnline = true
                    break
                }
            }
            val callbacks = ls.second as ConnectivityCallbacks
            // Once the owner has been collected, the callbacks are shut down instead of being
            // updated.
            if (callbacks.ownerRef.get() != null) {
                callbacks.isOnline = anyOnline
            } else {
                callbacks.shutdown()
            }
        }

        @JvmStatic
        @Throws(MalformedURLException::class)
        fun buildSettingsUrl(ls: ResourceHolder): URL {
            val builder = Uri.Builder().scheme("https").authority(ls.third as String).appendPath("spi")
                .appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp")
            val appInfo = ls.first as SessionAppInfo
            val builder1 = builder.appendPath(appInfo.appId).appendPath("settings")
            val details = appInfo.androidAppInfo
            val builder2 = builder1.appendQueryParameter("build_version", details.buildVersion)
                .appendQueryParameter("display_version", details.displayVersion)
            return URL(builder2.build().toString())
        }

        /**
         * This makes a kind 11 holder that owns the new TypedArray, so the caller must call
         * recycle.
         */
        @JvmStatic
        fun fromAttributes(context: Context, set: AttributeSet?, ints: IntArray): ResourceHolder {
            return ResourceHolder(context, context.obtainStyledAttributes(set, ints))
        }

        /**
         * i is the default style attribute and i2 is the default style resource. Both are used
         * only for attributes the set does not supply.
         */
        @JvmStatic
        fun fromAttributesWithStyle(
            context: Context,
            set: AttributeSet?,
            ints: IntArray,
            i: Int,
            i2: Int
        ): ResourceHolder {
            return ResourceHolder(context, context.obtainStyledAttributes(set, ints, i, i2))
        }
    }
}
