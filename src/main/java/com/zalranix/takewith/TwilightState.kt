/*
 * Plain mutable holder: a new state has every time at 0 and isNight false until something fills
 * it.
 */
package com.zalranix.takewith

/** The last computed day/night state and when it has to be computed again. */
class TwilightState {
    @JvmField
    var isNight: Boolean = false

    @JvmField
    var yesterdaySunset: Long = 0L

    @JvmField
    var todaySunrise: Long = 0L

    @JvmField
    var todaySunset: Long = 0L

    @JvmField
    var tomorrowSunrise: Long = 0L

    @JvmField
    var nextUpdate: Long = 0L
}
