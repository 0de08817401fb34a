package com.zalranix.takewith

/** The device-state trackers that the constraint controllers watch, and the context they run in. */
class Trackers(
    @JvmField val context: Any,
    @JvmField val batteryTracker: Any,
    @JvmField val batteryLevelTracker: Any,
    @JvmField val storageTracker: Any,
    @JvmField val networkTracker: Any
)
