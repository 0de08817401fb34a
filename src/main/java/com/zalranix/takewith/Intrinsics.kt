/*
 * Static helpers shared across the app: Kotlin-style null and lateinit checks, conversions of
 * credentials, drawables, theme attributes and easing strings into platform objects, and small
 * utilities for intents, byte escaping, flows, maps and task continuations. The checks throw
 * through trimStackTrace, which cuts every frame of this class off the trace, so the trace starts
 * at the caller. Parameter messages come from parameterIsNullMessage, which walks the live stack
 * the same way. Most helpers keep no state; firstCompleted runs its continuations on the shared
 * lockHelper executor. Subclasses supply setActive, setVisible and writeBytes on top of
 * OutputTarget.
 */
package com.zalranix.takewith

import androidx.collection.SimpleArrayMap
import androidx.collection.ArrayMap
import android.animation.TimeInterpolator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import androidx.core.graphics.PathParser
import androidx.core.view.animation.PathInterpolatorCompat
import com.google.android.gms.tasks.Continuation
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.os.Parcelable
import android.util.TypedValue
import android.view.animation.AnimationUtils

import com.google.android.gms.internal.firebase_auth_api.zzaic
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.zalranix.takewith.ui.activity.DateTimeChooserActivity
import com.zalranix.takewith.widget.TaskListWidgetProvider

import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

import kotlin.KotlinNullPointerException
import kotlin.UninitializedPropertyAccessException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.channels.ReceiveChannel
import com.google.android.gms.common.internal.Preconditions

abstract class Intrinsics : OutputTarget {
    companion object {
        /**
         * Mutable companion state is shared by every caller in the process; nothing here guards it
         * against concurrent writes.
         */
        @JvmField
        var currentHolder: ValueHolder? = null

        @JvmField
        var firstText: String = ""

        @JvmField
        var secondText: String = ""

        @JvmField
        var initialized: Boolean = false

        @JvmField
        var registry: Registry? = null

        /**
         * Executor that firstCompleted passes to both continueWithTask calls, so both
         * continuations run on it.
         */
        @JvmField
        val lockHelper: TaskExecutor = TaskExecutor(1)

        /**
         * One shared instance handed out wherever an empty holder is needed.
         */
        @JvmField
        val emptyValue: ValueHolder = ValueHolder()

        @JvmField
        val widgetProviders: Array<Class<*>> = arrayOf(TaskListWidgetProvider::class.java)

        // Drops every frame up to and including the last one that belongs to the given class.
        @JvmStatic
        fun trimStackTrace(e: RuntimeException, name: String) {
            // If no frame matches, i stays -1 and the copy keeps the whole trace. Frames [A,
            // Intrinsics, Intrinsics, B] give i = 2, so only [B] is kept.
            val elements = e.stackTrace
            val original = elements.size
            var index = 0
            var i = -1
            while (index < original) {
                if (name == elements[index].className) {
                    i = index
                }
                ++index
            }
            e.stackTrace = elements.copyOfRange(i + 1, original)
        }

        @JvmStatic
        fun clipOutline(
            receiver: Outline,
            path: Path,
        ) {
            // From API 30 any path is set. On 29 only convex paths are accepted, and a path that
            // setConvexPath rejects leaves the outline unchanged. Below 29 a non-convex path is
            // skipped without a call.
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 30) {
                receiver.setPath(path)
            } else if (sdkInt >= 29) {
                try {
                    receiver.setConvexPath(path)
                } catch (ignored: IllegalArgumentException) {
                    return
                }
            } else if (path.isConvex()) {
                receiver.setConvexPath(path)
            }
        }

        @JvmStatic
        fun prefixed(o: Any?, prefix: String): String {
            return prefix + o
        }

        @JvmStatic
        fun throwNullPointer() {
            // Trimming before the throw makes the reported top frame the caller, not this helper.
            val e: KotlinNullPointerException = KotlinNullPointerException()
            trimStackTrace(e, Intrinsics::class.java.name)
            throw e
        }

        @JvmStatic
        fun throwUninitialized(
            propertyName: String,
        ) {
            val e: UninitializedPropertyAccessException = UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized")
            trimStackTrace(e, Intrinsics::class.java.name)
            throw e
        }

        @JvmStatic
        fun toFirebaseCredential(credential: BaseCredential, signInMethod: String): zzaic {
            // Each credential type is matched to a zzaic that carries a fixed provider id and the
            // caller's signInMethod. A ProviderCredential with a cachedResponse returns that
            // response unchanged, and any type not listed is rejected.
            when (credential) {
                is GoogleCredential -> return zzaic(credential.idToken, credential.accessToken, "google.com", null, null, null, signInMethod, null, null)
                is FacebookCredential -> return zzaic(null, credential.accessToken, "facebook.com", null, null, null, signInMethod, null, null)
                is TwitterCredential -> return zzaic(null, credential.accessToken, "twitter.com", null, credential.secret, null, signInMethod, null, null)
                is GithubCredential -> return zzaic(null, credential.token, "github.com", null, null, null, signInMethod, null, null)
                is PlayGamesCredential -> return zzaic(null, null, "playgames.google.com", null, null, credential.serverAuthCode, signInMethod, null, null)
                is ProviderCredential -> return credential.cachedResponse ?: zzaic(credential.idToken, credential.accessToken, credential.providerId, null, credential.secret, null, signInMethod, credential.pendingToken, credential.rawNonce)
                else -> throw IllegalArgumentException("Unsupported credential type.")
            }
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            // Null-safe equality: two nulls are equal, and otherwise the first value's equals
            // decides.
            if (first == null) {
                return second == null
            }
            return first.equals(second)
        }

        @JvmStatic
        fun checkExpressionNotNull(value: Any?, expression: String) {
            // Unlike the NullPointerException checks below, this one throws IllegalStateException.
            if (value == null) {
                val e = IllegalStateException(expression + " must not be null")
                trimStackTrace(e, Intrinsics::class.java.name)
                throw e
            }
        }

        // Kotlin's name for throwIfNull, as the Java callers name it.
        @JvmStatic
        fun checkNotNull(value: Any?) {
            throwIfNull(value)
        }

        @JvmStatic
        fun throwIfNull(value: Any?) {
            if (value == null) {
                val e = NullPointerException()
                trimStackTrace(e, Intrinsics::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun checkNotNullMessage(value: Any?, message: String) {
            if (value == null) {
                val e = NullPointerException(message)
                trimStackTrace(e, Intrinsics::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun checkValueNotNull(value: Any?, expression: String) {
            if (value == null) {
                val e = NullPointerException(expression + " must not be null")
                trimStackTrace(e, Intrinsics::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun checkParameterNotNull(value: Any?, paramName: String) {
            if (value == null) {
                val e = NullPointerException(parameterIsNullMessage(paramName))
                trimStackTrace(e, Intrinsics::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun checkArgumentNotNull(value: Any?, paramName: String) {
            if (value == null) {
                // Same message as checkParameterNotNull, but thrown as IllegalArgumentException.
                val e = IllegalArgumentException(parameterIsNullMessage(paramName))
                trimStackTrace(e, Intrinsics::class.java.name)
                throw e
            }
        }

        // The Kotlin names of the checks above, as the Java callers name them.
        @JvmStatic
        fun checkNotNullParameter(value: Any?, paramName: String) {
            if (value == null) {
                val e = NullPointerException(parameterIsNullMessage(paramName))
                trimStackTrace(e, Intrinsics::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun checkNotNullExpressionValue(value: Any?, expression: String) {
            if (value == null) {
                val e = NullPointerException(expression + " must not be null")
                trimStackTrace(e, Intrinsics::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun throwUninitializedPropertyAccessException(propertyName: String) {
            val e = UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized")
            trimStackTrace(e, Intrinsics::class.java.name)
            throw e
        }

        @JvmStatic
        fun compare(first: Int, second: Int): Int {
            // Explicit branches, not subtraction, so extreme inputs cannot overflow:
            // compare(Int.MIN_VALUE, 1) returns -1.
            if (first < second) {
                return -1
            }
            if (first == second) {
                return 0
            }
            return 1
        }

        @JvmStatic
        fun createLooperListenerHolder(looper: Looper, listener: Any, listenerType: String): CallbackHolder {
            // Each Preconditions check throws a NullPointerException with its message when the
            // argument is null, so a holder is built only from non-null parts.
            Preconditions.checkNotNull(listener, "Listener must not be null")
            Preconditions.checkNotNull(looper, "Looper must not be null")
            Preconditions.checkNotNull(listenerType, "Listener type must not be null")
            return CallbackHolder(looper, listener, listenerType)
        }

        @JvmStatic
        fun createExecutorListenerHolder(listener: Any, listenerType: String, executor: java.util.concurrent.Executor): CallbackHolder {
            // Only the listener and the executor are checked here; listenerType is passed through
            // unchecked.
            Preconditions.checkNotNull(listener, "Listener must not be null")
            Preconditions.checkNotNull(executor, "Executor must not be null")
            return CallbackHolder(listener, listenerType, executor)
        }

        @JvmStatic
        fun createListenerKey(listener: Any, listenerType: String): CallbackKey {
            Preconditions.checkNotNull(listener, "Listener must not be null")
            // Besides null, checkNotEmpty also rejects an empty listener type.
            Preconditions.checkNotEmpty(listenerType, "Listener type must not be empty")
            return CallbackKey(listener, listenerType)
        }

        // Names the method and parameter of the first caller outside this class.
        @JvmStatic
        fun parameterIsNullMessage(paramName: String): String {
            val stackTrace = Thread.currentThread().stackTrace
            val name = Intrinsics::class.java.name
            var i = 0
            // First skip the frames above this class, such as the getStackTrace frame, then every
            // Intrinsics frame. The next frame is the caller. This relies on being called through
            // this class, with a caller frame below it.
            while (stackTrace[i].className != name) {
                i++
            }
            while (stackTrace[i].className == name) {
                i++
            }
            val element = stackTrace[i]
            return "Parameter specified as non-null is null: method " + element.className + "." +
                    element.methodName + ", parameter " + paramName
        }

        @JvmStatic
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        suspend fun collectSuspending(
            receiver: FlowCollector<Any?>,
            channel: ReceiveChannel<Any?>,
            consume: Boolean,
        ) {
            // A ThrowingCollector fails at once and leaves the channel untouched.
            if (receiver is kotlinx.coroutines.flow.ThrowingCollector) {
                throw receiver.e
            } else {
                // Any failure in iteration or emit is caught, so the channel can be cancelled
                // before the error is rethrown.
                var cause: Throwable? = null
                try {
                    val iterator = channel.iterator()
                    while (iterator.hasNext()) {
                        receiver.emit(iterator.next())
                    }
                } catch (e: Throwable) {
                    cause = e
                }
                if (cause == null) {
                    if (consume) {
                        // On normal completion with consume set, the channel is cancelled with no
                        // cause. Without consume it is left open for other readers.
                        channel.cancel(null)
                    }
                } else {
                    if (consume) {
                        // A CancellationException is passed to the channel as is. Any other error
                        // is wrapped, so the channel's cancellation keeps the original as its
                        // cause. The original error is rethrown in both cases.
                        val pe: CancellationException? = cause as? CancellationException
                        if (pe == null) {
                            val c: CancellationException = CancellationException("Channel was consumed, consumer had failed")
                            c.initCause(cause)
                            channel.cancel(c)
                        } else {
                            channel.cancel(pe)
                        }
                    }
                    throw cause
                }
            }
        }

        @JvmStatic
        fun escapeBytes(bytes: ByteString2): String {
            // Capacity is only a starting size; escapes make the text longer than the byte count.
            val stringBuilder = StringBuilder(bytes.size())

            for (i in 0 until bytes.size()) {
                val b = bytes.byteAt(i)
                when (b.toInt()) {
                    7 -> stringBuilder.append("\\a")
                    8 -> stringBuilder.append("\\b")
                    9 -> stringBuilder.append("\\t")
                    10 -> stringBuilder.append("\\n")
                    11 -> stringBuilder.append("\\v")
                    12 -> stringBuilder.append("\\f")
                    13 -> stringBuilder.append("\\r")
                    34 -> stringBuilder.append("\\\"")
                    39 -> stringBuilder.append("\\\'")
                    92 -> stringBuilder.append("\\\\")
                    else -> {
                        // Printable ASCII is copied as is. Any other byte becomes a backslash and
                        // three octal digits.
                        if (b.toInt() >= 32 && b.toInt() <= 126) {
                            stringBuilder.append(b.toInt().toChar())
                        } else {
                            // Three-digit octal escape
                            stringBuilder.append('\\')
                            // The masks keep only the low 8 bits of the sign-extended byte, so
                            // byte -1 gives 3, 7, 7 and the text "\377", and byte 0 gives "\000".
                            stringBuilder.append((48 + (b.toInt() ushr 6 and 3)).toChar())
                            stringBuilder.append((48 + (b.toInt() ushr 3 and 7)).toChar())
                            stringBuilder.append((48 + (b.toInt() and 7)).toChar())
                        }
                    }
                }
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun createDateTimeIntent(
            context: Context,
            taskId: String,
            startDateInMillis: Long?,
            endDateInMillis: Long?,
            allStartDateDay: Boolean,
            allEdnDateDay: Boolean,
            hasDuration: Boolean,
            reminderOffsetsList: List<Parcelable>?,
            recurrenceType: RecurrenceType2,
            recurrenceContent: String?,
        ): Intent {
            // Null optionals are left out, so the receiving activity finds those extras missing
            // instead of seeing default values.
            return Intent(context, DateTimeChooserActivity::class.java).apply {
                putExtra("taskId", taskId)
                putExtra("recurrenceType", recurrenceType.value)
                if (startDateInMillis != null) {
                    putExtra("startDateInMillis", startDateInMillis)
                }
                if (endDateInMillis != null) {
                    putExtra("endDateInMillis", endDateInMillis)
                }
                putExtra("allStartDateDay", allStartDateDay)
                putExtra("allEdnDateDay", allEdnDateDay)
                putExtra("hasDuration", hasDuration)
                if (reminderOffsetsList != null) {
                    // The list is copied into an ArrayList because putParcelableArrayListExtra
                    // takes only that type.
                    putParcelableArrayListExtra(
                        "reminderOffsetsList",
                        ArrayList(reminderOffsetsList)
                    )
                }
                if (recurrenceContent != null) {
                    // The recurrence text is stored under the key "recurrenceRule", not under its
                    // parameter name.
                    putExtra("recurrenceRule", recurrenceContent)
                }
            }
        }

        @JvmStatic
        fun drawableToColorStateList(drawable: Drawable): ColorStateList? {
            // A ColorDrawable gives a one-color list. A ColorStateListDrawable is read only on API
            // 29 and later, and every other drawable gives null.
            return if (drawable is ColorDrawable) {
                ColorStateList.valueOf(drawable.color)
            } else {
                if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
                    drawable.colorStateList
                } else {
                    null
                }
            }
        }

        @JvmStatic
        fun resolveIntAttribute(context: Context, attr: Int, defaultValue: Int): Int {
            val tv = CoroutineRoom.resolveTypedValue(context, attr)
            // Data is returned only for a resolved value of type 16; a null or any other type
            // falls back to defaultValue.
            return if (tv != null && tv.type == 16) {
                tv.data
            } else {
                defaultValue
            }
        }

        @JvmStatic
        fun resolveInterpolator(context: Context, interpolatorAttr: Int, interpolator: TimeInterpolator?): TimeInterpolator? {
            val typedValue = TypedValue()
            // An attribute the theme does not define returns the given fallback, which may itself
            // be null.
            if (!context.theme.resolveAttribute(interpolatorAttr, typedValue, true)) {
                return interpolator
            } else {
                // As the message says, the value must be a string; any other type is rejected
                // before parsing.
                if (typedValue.type != 3) {
                    throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
                }
                val motionEasingString = "${typedValue.string}"
                if (!isFunctionCall(motionEasingString, "cubic-bezier") && !isFunctionCall(motionEasingString, "path")) {
                    // Strings that are neither cubic-bezier(...) nor path(...) are loaded as an
                    // interpolator resource.
                    return AnimationUtils.loadInterpolator(context, typedValue.resourceId)
                }
                if (isFunctionCall(motionEasingString, "cubic-bezier")) {
                    // The prefix and its "(" are cut off, as is the closing ")".
                    // "cubic-bezier(0.2,0,0,1)" becomes "0.2,0,0,1", which splits into four
                    // points.
                    val controlPoints = Pattern.compile(",")
                        .split(motionEasingString.substring("cubic-bezier".length + 1, motionEasingString.length - 1))
                    if (controlPoints.size != 4) {
                        throw IllegalArgumentException(
                            "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.size
                        )
                    } else {
                        return PathInterpolatorCompat.create(
                            parseControlPoint(controlPoints, 0),
                            parseControlPoint(controlPoints, 1),
                            parseControlPoint(controlPoints, 2),
                            parseControlPoint(controlPoints, 3)
                        )
                    }
                } else if (isFunctionCall(motionEasingString, "path")) {
                    // "path(M 0,0 L 1,1)" leaves "M 0,0 L 1,1" for PathParser; a parse failure is
                    // rethrown with that text attached.
                    val path: String = motionEasingString.substring("path".length + 1, motionEasingString.length - 1)
                    val pathObj = Path()
                    val paramsList = PathParser.createNodesFromPathData(path)
                    try {
                        PathParser.PathDataNode.nodesToPath(paramsList, pathObj)
                    } catch (e: RuntimeException) {
                        throw RuntimeException("Error in parsing $path", e)
                    }
                    return PathInterpolatorCompat.create(pathObj)
                } else {
                    throw IllegalArgumentException("Invalid motion easing type: $motionEasingString")
                }
            }
        }

        @JvmStatic
        fun isFunctionCall(motionEasingString: String, function: String): Boolean {
            // The string must start with the name directly followed by "(" and end with ")":
            // ("path(M0,0)", "path") is true, and ("path (M0,0)", "path") is false.
            return motionEasingString.startsWith("$function(") && motionEasingString.endsWith(")")
        }

        @JvmStatic
        fun parseControlPoint(controlPoints: Array<String>, index: Int): Float {
            // A non-numeric token throws NumberFormatException from toFloat before the range
            // check.
            val point = controlPoints[index].toFloat()
            if (point < 0.0f || point > 1.0f) {
                throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $point")
            } else {
                return point
            }
        }

        // Empty for null and for failures caused by a missing network host.
        @JvmStatic
        fun stackTraceToString(e: Throwable?): String {
            if (e == null)
                return ""
            var exSub: Throwable? = e
            // The whole cause chain is searched, so an UnknownHostException nested at any depth
            // also gives an empty string.
            while (exSub != null) {
                if (exSub is UnknownHostException) {
                    return ""
                }
                exSub = exSub.cause
            }
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

        @JvmStatic
        fun isBootIntent(intent: Intent): Boolean {
            val intentActions = arrayOf(
                "android.intent.action.BOOT_COMPLETED",
                "android.intent.action.QUICKBOOT_POWERON",
                "android.intent.action.REBOOT",
                "com.htc.intent.action.QUICKBOOT_POWERON",
            )

            // A null action is not in the array, so such an intent returns false.
            return intentActions.contains(intent.action)
        }

        @JvmStatic
        fun hasExportedActivity(context: Context, intent: Intent): Boolean {
            try {
                // Only activities matching with the default category are counted. One that is
                // exported or that belongs to this app's own package is enough.
                val resolveInfoList: List<ResolveInfo> = context.packageManager.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                for (info in resolveInfoList) {
                    val activityInfo = info.activityInfo
                    if (activityInfo.exported || activityInfo.packageName == BuildConfig.APPLICATION_ID) {
                        return true
                    }
                }
            } catch (e: Exception) {
                // A failed lookup is printed and reported as false.
                e.printStackTrace()
            }
            return false
        }

        @JvmStatic
        fun firstCompleted(remoteConfigJob: Task<*>, analyticsJob: Task<*>): Task<*> {
            val cts = CancellationTokenSource()
            val tcs = TaskCompletionSource<Any?>(cts.token)
            val done = AtomicBoolean(false)

            // One continuation object, holding the completion source, the shared flag and the
            // cancellation source, is attached to both tasks.
            val continuation = ContinuationDispatcher(tcs, done, cts, 1)
            val executor = lockHelper

            (remoteConfigJob as Task<Any?>).continueWithTask(executor, continuation as Continuation<Any?, Task<Any?>>)
            (analyticsJob as Task<Any?>).continueWithTask(executor, continuation as Continuation<Any?, Task<Any?>>)

            // The returned task is driven by tcs, whose cancellation token comes from cts.
            return tcs.task
        }

        @JvmStatic
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        fun unwrapResult(o: Any?): Any? {
            // A CompletedExceptionally is turned into a Result failure carrying its cause; any
            // other value passes through unchanged.
            return if (o is kotlinx.coroutines.CompletedExceptionally) kotlin.createFailure(o.cause) else o
        }

        // Passes the map's entries to the block in batches of at most 999, reusing one batch map.
        @JvmStatic
        fun forEachChunked(dataMapping: ArrayMap<Any?, Any?>, block: (SimpleArrayMap<Any?, Any?>) -> Unit) {
            val size = dataMapping.size
            // One map is reused for every batch and cleared after each call, so the block must not
            // keep a reference to it.
            val tempMap: SimpleArrayMap<Any?, Any?> = ArrayMap<Any?, Any?>(999)
            var index = 0
            for (pos in 0 until size) {
                tempMap.put(dataMapping.keyAt(pos), dataMapping.valueAt(pos))
                // 2000 entries call the block with 999, 999 and then 2 entries. Exactly 999
                // entries make one call and leave index at 0, so there is no trailing call; an
                // empty map makes none.
                if (++index == 999) {
                    block(tempMap)
                    tempMap.clear()
                    index = 0
                }
            }
            if (index > 0) {
                block(tempMap)
            }
        }
    }

    abstract fun setActive(value: Boolean)

    abstract fun setVisible(value: Boolean)

    /**
     * Writes length bytes of the array, starting at offset.
     */
    abstract fun writeBytes(bytes: ByteArray, offset: Int, length: Int)
}
