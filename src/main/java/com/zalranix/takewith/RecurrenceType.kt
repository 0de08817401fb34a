/*
 * Groups many small, unrelated adapters into one class, where each interface method has a fixed
 * behavior and the kind given at construction changes only create and toString. apply turns a
 * TaskToEdit into its task with deleted child rows dropped. get returns the WorkManager instance.
 * fetchInstallationId collects an installation id and token and leaves either one empty when it
 * fails. The companion object holds preset instances and stateless helpers: enum lookups by stored
 * value with a fallback constant, a chart baseline calculation, a class-file path filter and
 * shared-preferences access.
 */
package com.zalranix.takewith

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.zalranix.takewith.datasource.db.table.TaskToEdit
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.Executor
import kotlinx.coroutines.tasks.await
import okhttp3.ResponseBody
import kotlinx.coroutines.asCoroutineDispatcher

class RecurrenceType(
    @JvmField val kind: Int
) : DataConverter, ComponentFactory, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any, Any>, ValueSupplier, ByteRangeCopier,
    ResponseConverter, Cleanable, EventLogger, ResultCallback, Shutdownable, NamedFlag, ObjectProvider<Any> {

    /**
     * Every instance built from a ProxyCallback gets kind 9, which create handles in its else
     * branch.
     */
    constructor(proxyCallback: ProxyCallback) : this(9)

    override fun getDataClass(): Class<*> = ByteBuffer::class.java

    override fun accept(value: Any?) {}

    /**
     * The input must be a TaskToEdit. Its own task object is modified in place and returned, with
     * the category and only the non-deleted reminders, recurrence rules and files.
     */
    override fun apply(value: Any): Any {
        val edit = value as TaskToEdit
        val task = edit.task
        task.category = edit.category
        task.reminders = edit.reminders.filter { !it.deleted }
        task.recurrenceRules = edit.recurrenceRules.filter { !it.deleted }.toMutableList()
        task.files = edit.files.filter { !it.deleted }.toMutableList()
        return task
    }

    /**
     * Copies length bytes from offset, so offset 2 and length 3 gives bytes 2 to 4.
     * Arrays.copyOfRange pads with zeros past the array end and throws when offset is past the
     * end.
     */
    override fun copyRange(bytes: ByteArray, offset: Int, length: Int): ByteArray =
        Arrays.copyOfRange(bytes, offset, length + offset)

    override fun cleanup() {}

    override fun getLabel(): String? = null

    override fun onResult(value: ResultData?) {}

    override fun isEnabled(): Boolean = true

    override fun create(container: ComponentContainer): Any {
        // Only kind 3 uses the SecondaryExecutor-qualified executor, and every other kind uses the
        // PrimaryExecutor one. Either executor is wrapped as a coroutine dispatcher.
        when (kind) {
            3 -> {
                val executor: Any =
                    container.get(Qualified(SecondaryExecutor::class.java, Executor::class.java))
                return (executor as Executor).asCoroutineDispatcher()
            }

            else -> {
                val executor: Any =
                    container.get(Qualified(PrimaryExecutor::class.java, Executor::class.java))
                return (executor as Executor).asCoroutineDispatcher()
            }
        }
    }

    override fun get(): Any {
        // getInstance reads both fields under one lock, and the delegated instance wins over the
        // default one.
        val instance = androidx.work.impl.WorkManagerImpl.getInstance()
        // A null instance means WorkManager was never initialized, so the method fails with a
        // setup hint instead of returning null.
        if (instance == null) {
            throw IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.")
        }
        return instance
    }

    /**
     * ByteBuffer.wrap shares the array, so later writes to bytes show through the buffer.
     */
    override fun convert(bytes: ByteArray): Any = ByteBuffer.wrap(bytes)

    /**
     * Any value that is not a ResponseBody, null included, makes the cast throw.
     */
    override fun convertResponse(value: Any?): Any = value as ResponseBody

    override fun log(timestamp: Long, message: String) {}

    /**
     * The two lookups are independent. A failure in either is logged and leaves only that field
     * empty, so the result may hold an id without a token.
     */
    suspend fun fetchInstallationId(firebaseInstallations: InstallationsApi): InstallationIdentity {
        val token = try {
            firebaseInstallations.getToken(false).await().token
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
            ""
        }
        var id = ""
        try {
            id = firebaseInstallations.id.await()
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
        }
        return InstallationIdentity(id, token)
    }

    override fun shutdown() {}

    override fun toString(): String {
        return when (kind) {
            // Only kind 19 gets a custom name, and no preset constant uses 19.
            19 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Shared preset instances. They behave alike, except that create maps THREE to the
         * secondary executor.
         */
        @JvmField val ONE = RecurrenceType(1)
        @JvmField val TWO = RecurrenceType(2)
        @JvmField val THREE = RecurrenceType(3)
        @JvmField val FOUR = RecurrenceType(4)
        @JvmField val FIVE = RecurrenceType(5)
        @JvmField val SIX = RecurrenceType(6)
        @JvmField val SEVEN = RecurrenceType(7)
        @JvmField val EIGHT = RecurrenceType(8)

        fun isNotClassFile(path: okio.Path): Boolean {
            val root = ResourceRoots.ROOT
            // The suffix check ignores case, so ".CLASS" is rejected as well.
            return !path.name.endsWith(".class", true)
        }

        /**
         * Returns 0 when the data set spans both signs. Otherwise it returns the chart min for a
         * non-negative set and the chart max for any other set, each first clamped to 0 when the
         * line data's yMax is above 0 (for max) or its yMin is below 0 (for min). Example: a set
         * with yMin 2 and line data with yMin -1 gives min 0, so the result is 0.
         */
        fun getBaselineY(dataSet: ChartDataSet, provider: LineDataProvider): Float {
            var max = provider.getYChartMax()
            var min = provider.getYChartMin()
            val lineData = provider.getLineData()
            if (dataSet.yMax > 0f && dataSet.yMin < 0f) {
                return 0f
            }
            if (lineData.yMax > 0f) max = 0f
            if (lineData.yMin < 0f) min = 0f
            if (dataSet.yMin >= 0f) return min
            return max
        }

        /**
         * A linear scan returns the first entry with an equal code, and an unknown code gives NONE
         * instead of failing.
         */
        fun fromCode(code: Int): ChangeType {
            for (duration in ChangeType.values()) {
                if (code == duration.code) {
                    return duration
                }
            }
            return ChangeType.NONE
        }

        /**
         * The first priority with an equal value wins, and with no match the result is
         * PRIORITY_NONE.
         */
        fun priorityFromValue(value: Int?): FilterType {
            for (priority in FilterType.values()) {
                if (value == priority.value) return priority
            }
            return FilterType.PRIORITY_NONE
        }

        /**
         * The first entry with an equal value wins, and with no match the result is
         * DOES_NOT_REPEAT.
         */
        fun repeatFromValue(value: Int): RecurrenceType2 {
            for (repeat in RecurrenceType2.values()) {
                if (value == repeat.value) return repeat
            }
            return RecurrenceType2.DOES_NOT_REPEAT
        }

        /**
         * Get the browser sign in [android.content.SharedPreferences] for the given app.
         */
        fun browserSignInPrefs(context: Context, appName: String): SharedPreferences {
            // The file name includes appName, so each app gets its own store.
            return context.getSharedPreferences(
                "com.google.firebase.auth.internal.browserSignInSessionStore.$appName",
                Context.MODE_PRIVATE
            )
        }

        /**
         * Every removal goes into one editor, and apply() writes them together asynchronously.
         */
        fun clearPreferences(prefs: SharedPreferences) {
            val edit = prefs.edit()
            for (key in prefs.all.keys) {
                edit.remove(key)
            }
            edit.apply()
        }
    }
}
