package com.zalranix.takewith

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo

/** The stored description of one work request: what runs, with which input, when and how often. */
class WorkSpecData(
    @JvmField val id: String,
    @JvmField var state: WorkInfo.State = WorkInfo.State.ENQUEUED,
    @JvmField var workerClassName: String,
    @JvmField var inputMergerClassName: String = "androidx.work.OverwritingInputMerger",
    @JvmField var input: Data = Data.EMPTY,
    @JvmField var output: Data = Data.EMPTY,
    @JvmField var initialDelay: Long = 0L,
    @JvmField var intervalDuration: Long = 0L,
    @JvmField var flexDuration: Long = 0L,
    @JvmField var constraints: Constraints = Constraints.NONE,
    @JvmField var runAttemptCount: Int = 0,
    @JvmField var backoffPolicy: BackoffPolicy = BackoffPolicy.EXPONENTIAL,
    @JvmField var backoffDelayDuration: Long = 30000L,
    @JvmField var lastEnqueueTime: Long = -1L,
    @JvmField var minimumRetentionDuration: Long = 0L,
    @JvmField var scheduleRequestedAt: Long = -1L,
    @JvmField var expedited: Boolean = false,
    @JvmField var outOfQuotaPolicy: OutOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST,
    @JvmField var periodCount: Int = 0,
    @JvmField var nextScheduleTimeOverride: Long = Long.MAX_VALUE,
    @JvmField var nextScheduleTimeOverrideGeneration: Int = 0,
    @JvmField var stopReason: Int = -256,
    @JvmField var traceTag: String? = null
)
