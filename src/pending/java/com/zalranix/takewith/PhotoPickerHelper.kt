/*
 * Puts unrelated jobs in one class whose two untyped fields are cast to different types by each
 * group of methods. Image picking casts primary to UriFileCopier. A failed trigger registration
 * reads a TriggerUri and a TriggerRegistrar and chooses between retrying, backing off and dropping
 * the URI. Billing logging wraps zzjr client info and events into zzkh records sent through a
 * BillingTransport, and then() treats the fields as an RpcClient and a request Bundle. A cast that
 * does not match the stored objects throws ClassCastException, which the logging methods catch and
 * log while the others let it escape.
 */
package com.zalranix.takewith

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zziu
import com.google.android.gms.internal.play_billing.zziw
import com.google.android.gms.internal.play_billing.zzja
import com.google.android.gms.internal.play_billing.zzjp
import com.google.android.gms.internal.play_billing.zzjr
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkf
import com.google.android.gms.internal.play_billing.zzkh
import com.google.android.gms.internal.play_billing.zzkn
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds two references that each group of members reads in its own way:
 * image picking, trigger URI registration, billing logging and the messenger continuation.
 */
class PhotoPickerHelper() : ImagePickerContract, EventCallback, Continuation<Any?, Any?> {
    @JvmField
    var secondary: Any? = null

    @JvmField
    var primary: Any? = null

    /**
     * Sets up the billing-logging pair. When TransportRuntime setup throws, the transport is still
     * stored but marked failed and its delegate stays unset, so that error does not escape the
     * constructor.
     */
    constructor(context: Context, clientInfo: zzjr) : this() {
        val transport = BillingTransport(8)
        try {
            TransportRuntime.initialize(context)
            transport.delegate = TransportRuntime.getInstance()
                .newFactory(TransportDestinations.DEFAULT)
                .getTransport("PLAY_BILLING_LIBRARY", Encoding("proto"), PayloadTransformer(15))
        } catch (e: Throwable) {
            transport.failed = true
        }
        secondary = transport
        primary = clientInfo
    }

    override fun launchPhotoPicker(): Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }

    /**
     * Collects the whole flow and keeps only its last value, or null when it emits nothing, then
     * passes that value to onImagePicked on the main dispatcher.
     */
    override suspend fun resolveImageUri(uri: Uri) {
        var picked: Any? = null
        (primary as UriFileCopier).createPickedUriForTask(uri).collect { picked = it }
        withContext(Dispatchers.Main) {
            (primary as UriFileCopier).onImagePicked(picked)
        }
    }

    /**
     * Errors are classified only when the triggerErrorClassification config is on; otherwise, or
     * when the message is null, the type stays 2. An IllegalStateException, a
     * ServiceUnavailableException or a message containing "garbage collected" gives 1, and a
     * message containing "Background" also sets backgroundRestricted. A SecurityException whose
     * message does not end in READ_DEVICE_CONFIG gives 3; any other error stays 2.
     */
    fun onRegisterFailed(e: Throwable) {
        val trigger = primary as TriggerUri
        val registrar = secondary as TriggerRegistrar
        registrar.checkOnWorkerThread()
        registrar.registrationInProgress = false
        val host = registrar.host as MeasurementHost
        val config = host.config
        val logger = host.logger
        // 1 = retriable, 2 = retry with backoff, 3 = drop
        var errorType = 2
        if (config.isEnabled(null, RemoteConfigKeys.triggerErrorClassification)) {
            val message = e.message
            registrar.backgroundRestricted = false
            if (message != null) {
                if (e !is IllegalStateException && !message.contains("garbage collected")
                    && e.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    if (e is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        errorType = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        registrar.backgroundRestricted = true
                    }
                    errorType = 1
                }
            }
        }
        when (errorType) {
            1 -> {
                MeasurementHost.requireLogger(logger)
                logger.warning.logPair(
                    "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable",
                    MeasurementLogger.wrap(host.identity().appId()),
                    MeasurementLogger.wrap(e.toString())
                )
                // Queues the trigger again and resets the backoff to 1 second, but schedules no
                // retry task here.
                registrar.retryDelay = 1
                registrar.pendingTriggers().add(trigger)
            }
            2 -> {
                registrar.pendingTriggers().add(trigger)
                // Delays run 1, 2, 4, 8 seconds and so on, doubling after each scheduled retry.
                // Once retryDelay exceeds maxRetryDelay, for example 16 against a maximum of 8,
                // the backoff restarts at 1 and no retry is scheduled, which leaves the trigger
                // only in pendingTriggers. A delay equal to the maximum is still scheduled.
                if (registrar.retryDelay > (RemoteConfigKeys.maxRetryDelay.get(null) as Int)) {
                    registrar.retryDelay = 1
                    MeasurementHost.requireLogger(logger)
                    logger.warning.logPair(
                        "registerTriggerAsync failed. May try later. App ID, throwable",
                        MeasurementLogger.wrap(host.identity().appId()),
                        MeasurementLogger.wrap(e.toString())
                    )
                    return
                }
                MeasurementHost.requireLogger(logger)
                logger.warning.logTriple(
                    "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                    MeasurementLogger.wrap(host.identity().appId()),
                    MeasurementLogger.wrap(registrar.retryDelay.toString()),
                    MeasurementLogger.wrap(e.toString())
                )
                val delay = registrar.retryDelay
                // The retry task is built once and rescheduled on later failures.
                if (registrar.retryTask == null) {
                    registrar.retryTask = DelayedTask(registrar, host, 1)
                }
                registrar.retryTask!!.schedule(delay * 1000L)
                val current = registrar.retryDelay
                registrar.retryDelay = current + current
            }
            else -> {
                MeasurementHost.requireLogger(logger)
                logger.error.logPair(
                    "registerTriggerAsync failed. Dropping URI. App ID, Throwable",
                    MeasurementLogger.wrap(host.identity().appId()),
                    e
                )
                // The dropped URI is not queued again; its source and timestamp are saved before
                // the next trigger is registered.
                saveTriggerSource()
                registrar.retryDelay = 1
                registrar.registerNextTrigger()
            }
        }
    }

    /**
     * Records this trigger's timestamp under its source in the stored collection, then writes the
     * whole collection back as a Bundle.
     */
    fun saveTriggerSource() {
        val host = (secondary as TriggerRegistrar).host as MeasurementHost
        val storage = host.storage
        MeasurementHost.requireStorage(storage)
        val sources = storage.triggerSources()
        val trigger = primary as TriggerUri
        sources.put(trigger.source, trigger.timestamp)
        val targetStorage = host.storage
        MeasurementHost.requireStorage(targetStorage)
        // uriSources and uriTimestamps are parallel arrays: index i of one pairs with index i of
        // the other, in the collection's index order.
        val keys = IntArray(sources.size())
        val timestamps = LongArray(sources.size())
        for (i in 0 until sources.size()) {
            keys[i] = sources.keyAt(i)
            timestamps[i] = sources.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", keys)
        bundle.putLongArray("uriTimestamps", timestamps)
        targetStorage.triggerSourcesPref.set(bundle)
    }

    fun logEvent(event: zziw?) {
        try {
            sendEvent(event, primary as zzjr?)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * The code is written into primary, so it applies to every later log call. A non-zero
     * timestamp goes only into the copy sent now, and a timestamp of 0 adds none.
     */
    fun logEventWithCode(event: zziw?, code: Int, timestamp: Long) {
        try {
            val builder = (primary as zzjr).zzq() as zzjp
            builder.zzc(code)
            var clientInfo = builder.zzi() as zzjr
            primary = clientInfo
            if (timestamp != 0L) {
                val timedBuilder = clientInfo.zzq() as zzjp
                timedBuilder.zze(timestamp)
                clientInfo = timedBuilder.zzi() as zzjr
            }
            sendEvent(event, clientInfo)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Rebuilds the event with flag set on its details. primary is left unchanged, and a non-zero
     * timestamp goes only into the copy sent now.
     */
    fun logEventWithFlag(event: zziw, timestamp: Long, flag: Boolean) {
        try {
            val eventBuilder = event.zzq() as zziu
            val detailsBuilder = event.zze().zzq() as zzjz
            detailsBuilder.zza(flag)
            eventBuilder.zzd(detailsBuilder)
            val flaggedEvent = eventBuilder.zzi() as zziw
            val clientInfo: zzjr?
            if (timestamp == 0L) {
                clientInfo = primary as zzjr?
            } else {
                val builder = (primary as zzjr).zzq() as zzjp
                builder.zze(timestamp)
                clientInfo = builder.zzi() as zzjr
            }
            sendEvent(flaggedEvent, clientInfo)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Works like logEventWithFlag, but first stores code into primary for later calls, as
     * logEventWithCode does.
     */
    fun logEventWithCodeAndFlag(event: zziw, code: Int, timestamp: Long, flag: Boolean) {
        try {
            val codeBuilder = (primary as zzjr).zzq() as zzjp
            codeBuilder.zzc(code)
            primary = codeBuilder.zzi() as zzjr
            val eventBuilder = event.zzq() as zziu
            val detailsBuilder = event.zze().zzq() as zzjz
            detailsBuilder.zza(flag)
            eventBuilder.zzd(detailsBuilder)
            val flaggedEvent = eventBuilder.zzi() as zziw
            val clientInfo: zzjr?
            if (timestamp == 0L) {
                clientInfo = primary as zzjr?
            } else {
                val builder = (primary as zzjr).zzq() as zzjp
                builder.zze(timestamp)
                clientInfo = builder.zzi() as zzjr
            }
            sendEvent(flaggedEvent, clientInfo)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Unlike sendEvent, this method does not filter out a null message; the message is passed to
     * the builder as it is.
     */
    fun logMessage(message: zzkn?) {
        try {
            val transport = secondary as BillingTransport
            val builder: zzkf = zzkh.zza()
            builder.zzd(primary as zzjr?)
            builder.zze(message)
            transport.send(builder.zzi() as zzkh)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * A null event is dropped silently. Errors are caught here as well, so a failed send never
     * reaches the callers' own catch blocks.
     */
    fun sendEvent(event: zziw?, clientInfo: zzjr?) {
        if (event == null) {
            return
        }
        try {
            val builder: zzkf = zzkh.zza()
            builder.zzd(clientInfo)
            builder.zza(event)
            val record = builder.zzi() as zzkh
            (secondary as BillingTransport).send(record)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Follows the same path as sendEvent, but attaches a zzja record instead of an event.
     */
    fun sendRecord(record: zzja?, clientInfo: zzjr?) {
        if (record == null) {
            return
        }
        try {
            val builder: zzkf = zzkh.zza()
            builder.zzd(clientInfo)
            builder.zzb(record)
            (secondary as BillingTransport).send(builder.zzi() as zzkh)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * A failed task is returned as it is. For a successful task whose result Bundle has the key
     * "google.messenger", the stored request is sent through the RpcClient, with the success
     * continuation chained on the direct executor. Any other result returns the original task.
     */
    override fun then(task: Task<Any?>): Any? {
        val client = primary as RpcClient
        val request = secondary as Bundle?
        if (!task.isSuccessful) {
            return task
        }
        val result = task.result as Bundle?
        return if (result != null && result.containsKey("google.messenger")) {
            client.sendRequest(request).onSuccessTask(MessagingExecutors.direct, RpcContinuations.successContinuation)
        } else {
            task
        }
    }
}
