/*
 * tracker is typed Any, so one class can hold either a StateTracker or a LevelTracker; code tells
 * which check applies.
 */
package com.zalranix.takewith

/**
 * A work constraint backed by one tracker; code tells which constraint it checks (0 charging,
 * 2 network connected, 3 network unmetered, 4 storage not low). The level-tracker form checks
 * that the battery is not low.
 */
class TrackerConstraintController {
    @JvmField
    val tracker: Any

    @JvmField
    val code: Int

    constructor(tracker: StateTracker, code: Int) {
        this.tracker = tracker
        this.code = code
    }

    constructor(tracker: LevelTracker) {
        this.tracker = tracker
        // Fixed at 1, a code the StateTracker constraints do not use, so it marks the level form.
        this.code = 1
    }
}
