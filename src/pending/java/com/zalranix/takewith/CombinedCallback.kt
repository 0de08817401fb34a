/*
 * Bundles many unrelated callback and adapter interfaces into one class whose instances each serve
 * a single role. A constructor fixes an integer kind and a target object, and most methods cast
 * target to the one type they need, so a method whose role doesn't match the constructing kind
 * fails at that cast. Methods shared by several roles, such as perform, accept(value) and
 * toString, branch on kind. The roles include storage metadata parsed from JSON, consent-source
 * maps, widget task loading, swipe and pager view actions, measurement logging and parameter
 * storage, and building a reCAPTCHA URI from an App Check token.
 */
package com.zalranix.takewith

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.auth.internal.RecaptchaActivity
import com.zalranix.takewith.datasource.db.table.Widget
import com.zalranix.takewith.model.TaskFilter
import com.zalranix.takewith.model.widget.WidgetWithTasks
import com.zalranix.takewith.ui.activity.TurnOnLocationActivity
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.EnumMap
import java.util.LinkedList

class CombinedCallback : UriFetcherFactory, PayloadReceiver, io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?>, ResultConsumer, LoaderFactory,
    ViewCommand, ConfirmCallback, MenuCallback, ResponseCallback, DismissCallback, Continuation<Any?, Any?>,
    MeasurementEventListener, zzr, RemoteTaskCall, ViewUpdateListener {

    // Selects which of the callback variants this instance serves.
    @JvmField
    val kind: Int

    /**
     * Object the chosen role works on. Its type depends on the constructor used: FIDO options, a
     * measurement listener, a consent map, file metadata or an injected target. Kind 15 leaves it
     * null.
     */
    @JvmField
    var target: Any? = null

    /**
     * FIDO role (kind 16): only the options are kept, and owner is not stored.
     */
    constructor(owner: FidoClientOwner?, options: FidoRequestOptions?) {
        kind = 16
        target = options
    }

    /**
     * Generic constructor: the caller pairs a target with the kind whose methods will cast it.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Consent-map role: any kind other than 15 starts with an empty EnumMap, which setSource,
     * setSourceFromValue and toString then read or fill.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 15 keeps no target.
            15 -> {
            }
            else -> target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        }
    }

    /**
     * Measurement listener role (kind 17): kind and target are set before the proxy wrapping this
     * instance is registered, so the proxy never sees them unset.
     */
    constructor(connector: AnalyticsConnector, listener: MeasurementListener?) {
        kind = 17
        target = listener
        val proxy = ListenerProxy(this, 1)
        connector.service.zzC(proxy)
    }

    /**
     * Copies sources into a new map, so later puts through setSource or setSourceFromValue leave
     * the caller's map unchanged; toString serializes this kind.
     */
    constructor(sources: EnumMap<ConsentType, ConsentSource>) {
        kind = 14
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        target = copy
        copy.putAll(sources)
    }

    /**
     * Storage metadata role (kind 0): every field starts as a default value and is replaced by a
     * user-provided value only when its key is present and not JSON null.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject, location: StorageLocation?) {
        kind = 0
        val metadata = FileMetadata()
        metadata.contentType = MetadataValue.ofDefault("")
        metadata.cacheControl = MetadataValue.ofDefault("")
        metadata.contentDisposition = MetadataValue.ofDefault("")
        metadata.contentEncoding = MetadataValue.ofDefault("")
        metadata.contentLanguage = MetadataValue.ofDefault("")
        metadata.customMetadata = MetadataValue.ofDefault(Collections.EMPTY_MAP)
        target = metadata
        json.optString("generation")
        json.optString("name")
        json.optString("bucket")
        json.optString("metageneration")
        json.optString("timeCreated")
        json.optString("updated")
        json.optLong("size")
        json.optString("md5Hash")
        // A missing or null "metadata" object leaves customMetadata as the default empty map.
        if (json.has("metadata") && !json.isNull("metadata")) {
            val metadataJson = json.getJSONObject("metadata")
            val keys = metadataJson.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val entry = metadataJson.getString(key)
                // The default wraps Collections.EMPTY_MAP, which rejects writes, so the first key
                // swaps in a mutable user-provided HashMap that later keys reuse. For example,
                // {"a":"1","b":"2"} yields one map {a=1, b=2}.
                if (!(metadata.customMetadata as MetadataValue).isUserProvided) {
                    metadata.customMetadata = MetadataValue.ofUser(HashMap<String, String>())
                }
                @Suppress("UNCHECKED_CAST")
                ((metadata.customMetadata as MetadataValue).value as MutableMap<String, String>)[key] = entry
            }
        }
        // Each standard field follows the same rule: an absent or null key keeps the empty
        // default. For example, {"contentType":"image/png"} marks only contentType as
        // user-provided.
        val contentType = getStringOrNull(json, "contentType")
        if (contentType != null) {
            metadata.contentType = MetadataValue.ofUser(contentType)
        }
        val cacheControl = getStringOrNull(json, "cacheControl")
        if (cacheControl != null) {
            metadata.cacheControl = MetadataValue.ofUser(cacheControl)
        }
        val contentDisposition = getStringOrNull(json, "contentDisposition")
        if (contentDisposition != null) {
            metadata.contentDisposition = MetadataValue.ofUser(contentDisposition)
        }
        val contentEncoding = getStringOrNull(json, "contentEncoding")
        if (contentEncoding != null) {
            metadata.contentEncoding = MetadataValue.ofUser(contentEncoding)
        }
        val contentLanguage = getStringOrNull(json, "contentLanguage")
        if (contentLanguage != null) {
            metadata.contentLanguage = MetadataValue.ofUser(contentLanguage)
        }
    }

    override fun onResponse(appId: String?, status: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?) {
        (target as ResponseHandler).handleResponse(appId, status, error, response, headers)
    }

    /**
     * Wraps the completion source in a TaskResultCallback and hands it, with the options stored by
     * the FIDO constructor, to the client's service.
     */
    override fun accept(client: Any?, source: Any?) {
        val options = target as FidoRequestOptions?
        val fidoClient = client as zzp
        val completionSource = source as TaskCompletionSource<*>
        val callback = TaskResultCallback(completionSource)
        (fidoClient.service as zzs).zzc(callback, options)
    }

    /**
     * Turns a widget into a WidgetWithTasks synchronously. It picks a TaskFilter from the ordinal
     * of the widget's data type, applies the widget's showFinished setting, then blocks the
     * calling thread until the controller's single delivers, fails or is interrupted.
     */
    override fun apply(item: Any): Any? {
        val widget = item as Widget
        val emptyTasks = ArrayList<Any?>()
        val grouping = GroupingType.NONE
        // Returned in place of a null result: an empty task list with no grouping.
        val fallback: Any = TaskGroupResult(emptyTasks, grouping)
        val loader = target as WidgetTaskLoader
        val dataValue = widget.dataValue
        val ordinal = widget.dataType.ordinal
        // Ordinals outside 0..5 throw NoWhenBranchMatchedException.
        val filter: TaskFilter = when (ordinal) {
            0 -> TaskFilter.getTodayFilter()
            1 -> {
                // Fields 11..14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND: the start of today.
                val date = CalendarHelper.dateWith(CalendarHelper.calendarWith(11, 0, 12, 0), 13, 0, 14, 0)
                TaskFilter.getSevenDaysFilter(date)
            }
            2 -> TaskFilter.getCalendarFilter()
            3 -> TaskFilter.getCategoryFilter(dataValue)
            4 -> TaskFilter.getNotesFilter()
            5 -> {
                // A null dataValue passes a null priority to PriorityLookup.fromValue.
                val priorityValue: Int? = if (dataValue != null) dataValue.toInt() else null
                val priority = PriorityLookup.fromValue(priorityValue)
                TaskFilter.getPriorityFilter(priority.value)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        filter.includeFinished = widget.showFinished
        val single = loader.taskController.getTasks(filter)
        val observer = BlockingObserver(1)
        single.subscribe(observer)
        if (observer.count != 0L) {
            try {
                observer.await()
            } catch (e: InterruptedException) {
                // On interruption, the subscription is disposed before the wrapped exception is
                // rethrown.
                observer.dispose()
                throw ExceptionHelpers.wrap(e)
            }
        }
        // An error delivered by the single is rethrown wrapped, so no WidgetWithTasks is built.
        val error = observer.error
        if (error != null) {
            throw ExceptionHelpers.wrap(error)
        }
        val result = observer.value
        val tasks = (if (result != null) result else fallback) as TaskGroupResult
        return WidgetWithTasks(widget, tasks, filter)
    }

    override fun deliver(payload: Payload?) {
        (target as PayloadSink).deliver(payload)
    }

    /**
     * Each call builds a new fetcher over the target resolver for the given uri.
     */
    override fun createFetcher(uri: Uri): ResourceFetcher {
        return ContentFetcher(target as ContentResolver?, uri, 1)
    }

    /**
     * Confirming and dismissing both finish the location activity, so it closes either way.
     */
    override fun onConfirmed() {
        (target as TurnOnLocationActivity).finish()
    }

    /**
     * Kind 1 performs a swipe dismiss on view and returns whether the behavior allowed it. Any
     * other kind treats view as a ViewPager2 and always returns true.
     */
    override fun perform(view: View): Boolean {
        val kind = this.kind
        var handled = true
        when (kind) {
            1 -> {
                val behavior = target as SwipeDismissBehavior<*>
                val canDismiss = behavior.canSwipeDismissView(view)
                var isRtl = false
                if (canDismiss) {
                    val animatorMap = ViewCompatState.animatorMap
                    // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
                    if (view.layoutDirection == 1) {
                        isRtl = true
                    }
                    // The view slides left by its width when direction is 0 in RTL or 1 in LTR,
                    // and right otherwise. For example, LTR with direction 1 offsets it by -width.
                    // The view is then made transparent and the listener, if any, is told.
                    val direction = behavior.swipeDirection
                    view.offsetLeftAndRight(
                        if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
                    )
                    view.alpha = 0.0f
                    val listener = behavior.listener
                    if (listener != null) {
                        listener.onDismiss(view)
                    }
                } else {
                    // A view the behavior refuses is left untouched, and the action reports
                    // unhandled.
                    handled = false
                }
                return handled
            }
            else -> {
                val pager = view as ViewPager2
                val provider = target as PagerAccessibilityProvider
                // b is called with the current index plus one only when the owner pager's u is
                // true; true is returned either way.
                val nextItem = pager.currentItem + 1
                val ownerPager = provider.pager as ViewPager2
                if (ownerPager.u) {
                    ownerPager.b(nextItem)
                }
                return true
            }
        }
    }

    override fun onDismissed() {
        (target as TurnOnLocationActivity).finish()
    }

    /**
     * Accepts only an empty or null origin, since TextUtils.isEmpty covers both; any other origin
     * throws. The event is always logged as "_err" under origin "auto" with the current time, and
     * name is ignored.
     */
    override fun onEvent(origin: String?, name: String?, params: Bundle?) {
        val recorder = target as EventRecorder
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        recorder.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    /**
     * Invalidates the parent of the held view rather than the view itself; a null or non-View
     * parent fails the cast.
     */
    override fun onViewUpdated(view: View?) {
        ((target as AnimatedViewHolder).view.parent as View).invalidate()
    }

    /**
     * While the toolbar's overflow menu is showing, the panel is reported closed. Otherwise it is
     * reported opened only when onPreparePanel accepts the menu.
     */
    override fun onMenuModeChange(menu: PanelMenu) {
        val state = target as ToolbarMenuState
        val callback = state.windowCallback
        // 108 is the support action bar panel feature.
        if (state.decorToolbar.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu)
            return
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Never handles an item, so selection falls through to other handlers.
     */
    override fun onMenuItemSelected(menu: PanelMenu?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Ignores factory; each call returns a new ContentUriLoader bound to this instance.
     */
    override fun createFetcher(factory: PopupMenuBuilder?): Fetcher {
        return ContentUriLoader(this)
    }

    /**
     * Returns a new FileMetadata whose MetadataValue fields are the same objects as the target's,
     * so a change inside a shared value shows in both. checkNotNull fails on a null target before
     * any field is read, and every default set first is overwritten.
     */
    fun copyMetadata(): FileMetadata {
        val source = target as FileMetadata?
        val copy = FileMetadata()
        copy.contentType = MetadataValue.ofDefault("")
        copy.cacheControl = MetadataValue.ofDefault("")
        copy.contentDisposition = MetadataValue.ofDefault("")
        copy.contentEncoding = MetadataValue.ofDefault("")
        copy.contentLanguage = MetadataValue.ofDefault("")
        copy.customMetadata = MetadataValue.ofDefault(Collections.EMPTY_MAP)
        RuntimeChecks.checkNotNull(source)
        copy.contentType = source!!.contentType as MetadataValue
        copy.cacheControl = source.cacheControl as MetadataValue
        copy.contentDisposition = source.contentDisposition as MetadataValue
        copy.contentEncoding = source.contentEncoding as MetadataValue
        copy.contentLanguage = source.contentLanguage as MetadataValue
        copy.customMetadata = source.customMetadata as MetadataValue
        return copy
    }

    /**
     * The delegate is stored before the queued operations run in insertion order. The queue is
     * then cleared and the saved state dropped, so this call does not run any operation twice.
     */
    fun onDelegateCreated(delegate: PlatformDelegate?) {
        val helper = target as DeferredDelegateHelper
        helper.delegate = delegate
        val iterator = (helper.pendingOperations as LinkedList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as PendingOperation).execute()
        }
        (helper.pendingOperations as LinkedList<*>).clear()
        helper.savedState = null
    }

    /**
     * Must run on the measurement worker thread and does nothing while the runtime is restricted.
     * For example, bundle {a="1"} with an empty origin builds "auto?a=1", while an empty bundle
     * builds no query at all.
     */
    fun storeParameters(bundle: Bundle, origin: String) {
        val runtime = target as MeasurementRuntime
        val scheduler = runtime.scheduler
        val preferences = runtime.preferences
        MeasurementRuntime.ensureInitialized(scheduler)
        scheduler.assertOnWorkerThread()
        if (!runtime.isRestricted()) {
            val query: String?
            if (bundle.isEmpty()) {
                query = null
            } else {
                val path = if (origin.isEmpty()) "auto" else origin
                val builder = Uri.Builder()
                builder.path(path)
                for (key in bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key))
                }
                query = builder.build().toString()
            }
            // Only a non-empty query is stored, together with the current time, which
            // hasStoredTimestamp and isStoredTimestampExpired read later.
            if (!TextUtils.isEmpty(query)) {
                MeasurementRuntime.ensureActive(preferences)
                preferences.storedParameters.set(query)
                val timestamp = preferences.storedTimestamp
                timestamp.set(System.currentTimeMillis())
            }
        }
    }

    /**
     * Maps -30 to TCF, -20 and 0 to API, -10 to MANIFEST and 30 to INITIALIZATION; any other
     * value, such as 5, becomes UNSET. Any earlier source for type is replaced.
     */
    fun setSourceFromValue(type: ConsentType, value: Int) {
        val source: ConsentSource = if (value != -30) {
            if (value != -20) {
                if (value == -10) {
                    ConsentSource.MANIFEST
                } else if (value != 0) {
                    if (value != 30) ConsentSource.UNSET else ConsentSource.INITIALIZATION
                } else {
                    ConsentSource.API
                }
            } else {
                ConsentSource.API
            }
        } else {
            ConsentSource.TCF
        }
        @Suppress("UNCHECKED_CAST")
        (target as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    fun setSource(type: ConsentType, source: ConsentSource) {
        @Suppress("UNCHECKED_CAST")
        (target as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    /**
     * True only once a positive timestamp has been stored.
     */
    fun hasStoredTimestamp(): Boolean {
        val preferences = (target as MeasurementRuntime).preferences
        MeasurementRuntime.ensureActive(preferences)
        return preferences.storedTimestamp.get() > 0L
    }

    /**
     * Expired only when a timestamp exists and the elapsed time strictly exceeds the configured
     * TTL. For example, stored at 1000, now 5000 and a TTL of 3000 gives 4000 > 3000, so true;
     * with no stored timestamp it is false.
     */
    fun isStoredTimestampExpired(): Boolean {
        if (hasStoredTimestamp()) {
            val runtime = target as MeasurementRuntime
            val currentTimeMillis = System.currentTimeMillis()
            val preferences = runtime.preferences
            MeasurementRuntime.ensureActive(preferences)
            if (currentTimeMillis - preferences.storedTimestamp.get() >
                runtime.config.getLong(null, RemoteConfigKeys.storedParametersTtl)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Adds the App Check token as a "fac=" fragment on the base URI. An error inside a successful
     * result is only logged, and its token is still used. A failed task yields the base URI with
     * no fragment.
     */
    override fun then(task: Task<Any?>): Any? {
        val baseUri = target as Uri
        val recaptchaState = RecaptchaActivity.c
        val builder = baseUri.buildUpon()
        if (task.isSuccessful) {
            val result = task.result as AppCheckTokenResult
            val error = result.error
            if (error != null) {
                Log.w(
                    "RecaptchaActivity",
                    "Error getting App Check token; using placeholder token instead. Error: " + error
                )
            }
            builder.fragment("fac=" + result.token)
        } else {
            Log.e("RecaptchaActivity", "Unexpected error getting App Check token: " + task.exception!!.message)
        }
        return builder.build()
    }

    /**
     * Kind 14 renders "1" followed by one source code per ConsentType, in declaration order, with
     * absent types written as UNSET's code; other kinds use the default toString.
     */
    override fun toString(): String {
        when (kind) {
            14 -> {
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    var source = (target as EnumMap<*, *>)[type] as ConsentSource?
                    if (source == null) {
                        source = ConsentSource.UNSET
                    }
                    builder.append(source.code)
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Picks a logger channel from level: 1 gives debug, 2 an error channel, 4 info, 5 a warning
     * channel, and any other level, including 3, gives verbose. For error and warning, fromService
     * takes precedence, then an unmonitored call gets its own channel, otherwise the plain one.
     */
    override fun zza(level: Int, message: String?, args: List<*>, fromService: Boolean, monitored: Boolean) {
        val bridge = target as LoggingBridge
        val levelIndex = level - 1
        val channel = if (levelIndex != 0) {
            if (levelIndex != 1) {
                if (levelIndex != 3) {
                    if (levelIndex != 4) {
                        val logger = (bridge.runtime as MeasurementRuntime).logger
                        MeasurementRuntime.ensureInitialized(logger)
                        logger.verbose
                    } else if (fromService) {
                        val logger = (bridge.runtime as MeasurementRuntime).logger
                        MeasurementRuntime.ensureInitialized(logger)
                        logger.serviceWarning
                    } else if (!monitored) {
                        val logger = (bridge.runtime as MeasurementRuntime).logger
                        MeasurementRuntime.ensureInitialized(logger)
                        logger.unmonitoredWarning
                    } else {
                        val logger = (bridge.runtime as MeasurementRuntime).logger
                        MeasurementRuntime.ensureInitialized(logger)
                        logger.warning
                    }
                } else {
                    val logger = (bridge.runtime as MeasurementRuntime).logger
                    MeasurementRuntime.ensureInitialized(logger)
                    logger.info
                }
            } else if (fromService) {
                val logger = (bridge.runtime as MeasurementRuntime).logger
                MeasurementRuntime.ensureInitialized(logger)
                logger.serviceError
            } else if (!monitored) {
                val logger = (bridge.runtime as MeasurementRuntime).logger
                MeasurementRuntime.ensureInitialized(logger)
                logger.unmonitoredError
            } else {
                val logger = (bridge.runtime as MeasurementRuntime).logger
                MeasurementRuntime.ensureInitialized(logger)
                logger.error
            }
        } else {
            val logger = (bridge.runtime as MeasurementRuntime).logger
            MeasurementRuntime.ensureInitialized(logger)
            logger.debug
        }
        // One argument goes to logWithOne ahead of the message, two or three go to the matching
        // overload, and zero or more than three log the message alone, dropping the arguments.
        val size = args.size
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(message)
                    return
                }
                channel.logWithThree(message, args[0], args[1], args[2])
                return
            }
            channel.logWithTwo(message, args[0], args[1])
            return
        }
        channel.logWithOne(args[0], message)
    }

    /**
     * Kind 2 clears the loading state before publishing the task result; every other kind pushes a
     * FetchResult into the target's state.
     */
    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                val result = value as TaskGroupResult
                val viewModel = target as TaskListViewModel
                viewModel.loading.update(false)
                viewModel.result.update(result)
                return
            }
            else -> {
                val result = value as FetchResult
                (target as FetchViewModel).state.update(result)
                return
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun getStringOrNull(json: JSONObject, key: String): String? {
            if (json.has(key) && !json.isNull(key)) {
                return json.getString(key)
            }
            return null
        }
    }
}
