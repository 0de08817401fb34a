/*
 * Keeps the app's settings and local state in one private SharedPreferences file, with every key
 * name read from string resources once when the object is built. Getters pass a default for the
 * absent case, and setters write with apply(), so writes are asynchronous. Setters for lock type
 * and bubble dismissal also clear the settings-synced flag, so local changes show as not synced.
 * applySettings goes the other way and merges a JSON list of typed entries into the same file.
 * Some keys are built by appending a device id, bubble id, menu item id or date timestamp to a
 * base key, so one base key covers many entries.
 */
package com.zalranix.takewith

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateFormat

import com.google.gson.reflect.TypeToken
import com.zalranix.takewith.datasource.db.table.User
import com.zalranix.takewith.model.PreferenceData

import java.util.Calendar

class SyncPreferences(
    val context: Context,
    val appHolder: DeviceInfo
) {
    /**
     * Key names come from string resources, so changing a resource string moves the stored value
     * to a new key, and the value under the old key is no longer read.
     */
    @JvmField val fcmTokenPref = context.getString(R.string.fcmTokenKey)
    @JvmField val currentUserPref = context.getString(R.string.currentUserKey)
    @JvmField val lastUpdateTimePref = context.getString(R.string.lastUpdateTimestampKey)
    @JvmField val lastSettingsUpdatePref = context.getString(R.string.lastSettingsUpdateTimestampKey)
    @JvmField val settingsSyncedPref = context.getString(R.string.isSettingsSyncedKey)
    @JvmField val authTokenPref = context.getString(R.string.authTokenKey)
    @JvmField val themeIdPref = context.getString(R.string.themeIdKey)

    val is24HourPref = context.getString(R.string.is24HourFormatKey)
    @JvmField val showTasksStatusPref = context.getString(R.string.showTasksStatusNotificationKey)
    @JvmField val showCalendarEventsPref = context.getString(R.string.showCalendarEventsKey)
    @JvmField val selectedCalendarsPref = context.getString(R.string.selectedCalendarsKey)
    @JvmField val languageCodePref = context.getString(R.string.languageCodeKey)
    @JvmField val firstDayOfWeekPref = context.getString(R.string.firstDayOfWeekKey)
    @JvmField val categoryColorPref = context.getString(R.string.categoryColorKey)
    @JvmField val categoryMenuExpandPref = context.getString(R.string.categoryMenuExpandKey)
    @JvmField val mainMenuExpandPref = context.getString(R.string.mainMenuExpandKey)
    // Shows dialog to get app to the list of optimization is shown or hidden
    @JvmField val batteryDialogShownPref = context.getString(R.string.batteryOptimizationDialogShownKey)
    // Morning time
    @JvmField val morningTimePref = context.getString(R.string.morningTimeKey)
    // Day time
    @JvmField val dayTimePref = context.getString(R.string.dayTimeKey)
    // Evening time
    @JvmField val eveningTimePref = context.getString(R.string.eveningTimeKey)
    // Night time
    @JvmField val nightTimePref = context.getString(R.string.nightTimeKey)
    @JvmField val showStartDayPlannerPref = context.getString(R.string.showStartDayPlannerKey)
    // Is start day planner already shown
    @JvmField val startDayPlannerShownPref = context.getString(R.string.isStartDayPlannerShownKey)
    // Defines the time when to start the day
    @JvmField val startDayTimePref = context.getString(R.string.startDayTimeKey)
    @JvmField val notifyAboutChangesPref = context.getString(R.string.notifyAboutChangesKey)
    @JvmField val stickNotificationPref = context.getString(R.string.stickNotificationKey)
    @JvmField val notifyAboutPlacesPref = context.getString(R.string.notifyAboutPlacesKey)
    @JvmField val quickAddTaskPref = context.getString(R.string.quickAddTaskKey)
    @JvmField val doubleClickToQuitPref = context.getString(R.string.doubleClickToQuitKey)
    /**
     * Used here only as a prefix: the stored key is this string plus the device's ANDROID_ID (see
     * getLockType and setLockType).
     */
    @JvmField val lockTypePref = context.getString(R.string.lockTypeKey)
    @JvmField val unlockDelayPref = context.getString(R.string.unlockDelayKey)
    @JvmField val isAppUnlockedPref = context.getString(R.string.isAppUnlockedKey)
    @JvmField val lastCloseAppTimePref = context.getString(R.string.lastCloseAppTimestampKey)
    @JvmField val lockPatternPref = context.getString(R.string.lockPatternStringKey)
    /**
     * Used as a prefix with a bubble id appended, so each bubble is tracked under its own key.
     */
    @JvmField val isFirstBubbleViewPref = context.getString(R.string.isFirstBubbleViewKey)
    /**
     * Holds a string set rather than a single string, so it is read with getStringSet and written
     * with putStringSet.
     */
    @JvmField val alarmIdsPref = context.getString(R.string.alarmIdsKey)

    init {
        // These keys are looked up but not kept
        context.getString(R.string.receiveCalendarEventsKey)
        context.getString(R.string.quickBallKey)
        context.getString(R.string.includeCompletedTasks)
        println("This ($this) is a singleton")
    }

    // The file the preferences below are kept in; preference screens are pointed at it by name.
    val preferencesName: String = "com.zalranix.takewith_preferences"

    /**
     * The name must stay equal to preferencesName, or preference screens opened by that name will
     * edit a different file.
     */
    @JvmField val preferences: SharedPreferences =
        context.getSharedPreferences("com.zalranix.takewith_preferences", Context.MODE_PRIVATE)

    fun getLockType(): LockType {
        val androidId = Settings.Secure.getString(appHolder.context.contentResolver, Settings.Secure.ANDROID_ID)
        // A missing key gives null and so NONE, but a stored value that is not a number makes
        // toInt() throw.
        val lockTypeId = preferences.getString("$lockTypePref$androidId", null)?.toInt()
        // A numeric id that matches no LockType also falls back to NONE.
        return if (lockTypeId != null) LockType.values().find { it.id == lockTypeId } ?: LockType.NONE else LockType.NONE
    }

    fun setLockType(lockType: LockType) {
        val androidId = Settings.Secure.getString(appHolder.context.contentResolver, Settings.Secure.ANDROID_ID)
        preferences.edit().putString("$lockTypePref$androidId", lockType.id.toString()).apply()
        // Lock type counts as a settings change, so the synced flag is cleared.
        // setMenuItemExpanded and setStartDayPlannerShown write without clearing it.
        setSettingsSynced(false)
    }

    /**
     * Reads the Gson JSON written by saveCurrentUser. An absent key defaults to "", so both absent
     * and empty values give null.
     */
    fun getCurrentUser(): User? {
        val string = preferences.getString(currentUserPref, "")
        return when {
            !TextUtils.isEmpty(string) -> JsonHelper.gson().fromJson(string, User::class.java)
            else -> null
        }
    }

    /**
     * The whole user is stored as one JSON string, so each save replaces the previous user
     * entirely.
     */
    fun saveCurrentUser(user: User) {
        val currentUserJson = JsonHelper.gson().toJson(user)
        preferences.edit().putString(currentUserPref, currentUserJson).apply()
    }

    fun isFirstBubbleView(bubbleId: Int): Boolean {
        // The default is true, so a bubble counts as not yet shown until dismissFirstBubbleView
        // writes false under its id.
        return preferences.getBoolean(isFirstBubbleViewPref + bubbleId, true)
    }

    fun dismissFirstBubbleView(bubbleId: Int) {
        preferences.edit().putBoolean(isFirstBubbleViewPref + bubbleId, false).apply()
        setSettingsSynced(false)
    }

    /** True while the hint bubble hintId has not been shown yet (see isFirstBubbleView). */
    fun shouldShowHint(hintId: Int): Boolean = isFirstBubbleView(hintId)

    /** Marks the hint bubble hintId as shown (see dismissFirstBubbleView). */
    fun markHintShown(hintId: Int) = dismissFirstBubbleView(hintId)

    /** True while the bubble bubbleId has not been shown yet (see isFirstBubbleView). */
    fun needShowBubble(bubbleId: Int): Boolean = isFirstBubbleView(bubbleId)

    /** Marks the bubble bubbleId as shown (see dismissFirstBubbleView). */
    fun setBubbleShown(bubbleId: Int) = dismissFirstBubbleView(bubbleId)

    /** The theme id, as the unlock screen reads it (see getThemeId). */
    fun getTheme(): String = getThemeId()

    /** After the calendar selection is saved, the settings are marked synced or not (see setSettingsSynced). */
    fun updateCalendarsState(synced: Boolean) = setSettingsSynced(synced)

    /**
     * The key ends in the millisecond value of a date built by DateUtils, so the flag is kept per
     * date. setStartDayPlannerShown uses the same expression, and the two must stay identical or
     * they will read and write different keys.
     */
    fun isStartDayPlannerShown(): Boolean {
        val currentDay = DateUtils.dateWith(DateUtils.calendarWith(11, 0, 12, 0), 13, 0, 14, 0).time
        return preferences.getBoolean(startDayPlannerShownPref + currentDay, false)
    }

    fun setStartDayPlannerShown() {
        val currentDay = DateUtils.dateWith(DateUtils.calendarWith(11, 0, 12, 0), 13, 0, 14, 0).time
        preferences.edit().putBoolean(startDayPlannerShownPref + currentDay, true).apply()
    }

    fun setLastUpdateTimestamp(timestamp: Long) {
        preferences.edit().putLong(lastUpdateTimePref, timestamp).apply()
    }

    fun setSettingsSynced(value: Boolean) {
        preferences.edit().putBoolean(settingsSyncedPref, value).apply()
    }

    fun setMenuItemExpanded(menuItemId: String, expand: Boolean) {
        preferences.edit().putBoolean("$mainMenuExpandPref$menuItemId", expand).apply()
    }

    fun applySettings(settingJson: String) {
        // An empty string changes nothing. Malformed JSON makes Gson throw before any entry is
        // written.
        if (settingJson.isNotEmpty()) {
            val preferencesDataList: List<PreferenceData> = JsonHelper.gson().fromJson<List<PreferenceData>>(settingJson, object : TypeToken<List<PreferenceData>>() {
            }.type) as List<PreferenceData>
            val editor = preferences.edit()
            for (pref in preferencesDataList) {
                val key = pref.key
                val value = pref.value
                val vType: String = pref.type
                when (vType) {
                    // Types are matched against Kotlin simple names, so only "Int", "String",
                    // "Boolean", "Float" and "Long" are applied, and entries with any other type
                    // are skipped without error.
                    Int::class.simpleName -> {
                        // A non-numeric value throws here. Because editor.apply() runs only after
                        // the loop, no entry from the list is saved in that case.
                        val oldValue = value.toInt()
                        // Entries whose value is already stored are skipped. contains() is checked
                        // first so that a stored value equal to the default -1 is not mixed up
                        // with an absent key.
                        if (preferences.contains(key) && preferences.getInt(key, -1) == oldValue) continue
                        editor.putInt(key, oldValue)
                    }
                    String::class.simpleName -> {
                        val oldValue = value
                        if (preferences.contains(key) && preferences.getString(key, "-1") == oldValue) continue
                        editor.putString(key, oldValue)
                    }
                    Boolean::class.simpleName -> {
                        val oldValue = value.toBoolean()
                        // The default is the opposite of the new value, so the read equals
                        // oldValue only when that exact value is stored. For example, with new
                        // value true and false stored, the read gives false and the entry is
                        // written.
                        if (preferences.contains(key) && preferences.getBoolean(key, !oldValue) == oldValue) continue
                        editor.putBoolean(key, oldValue)
                    }
                    Float::class.simpleName -> {
                        val oldValue = value.toFloat()
                        if (preferences.contains(key) && preferences.getFloat(key, -1f) == oldValue) continue
                        editor.putFloat(key, oldValue)
                    }
                    Long::class.simpleName -> {
                        val oldValue = value.toLong()
                        if (preferences.contains(key) && preferences.getLong(key, -1L) == oldValue) continue
                        editor.putLong(key, oldValue)
                    }
                }
            }
            // All changed entries are committed together in one asynchronous apply.
            editor.apply()
        }
    }

    fun getAuthToken(): String {
        // An absent token reads as an empty string, never null.
        return preferences.getString(authTokenPref, "") ?: ""
    }

    fun getThemeId(): String {
        val current = context.resources.configuration
        // Only the night bits of uiMode choose the default theme id, and a stored theme id always
        // takes precedence over it.
        val nightMode = current.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val defaultTheme = when (nightMode) {
            Configuration.UI_MODE_NIGHT_YES -> "15"
            Configuration.UI_MODE_NIGHT_NO -> "1"
            Configuration.UI_MODE_NIGHT_UNDEFINED -> "1"
            else -> "1"
        }
        return preferences.getString(themeIdPref, defaultTheme) ?: defaultTheme
    }

    fun getFirstDayOfWeek2(): Int {
        val firstDayOfWeek = Calendar.getInstance().firstDayOfWeek
        // The value is stored as a numeric string. When it is absent, the locale's first day from
        // Calendar is used, for example Calendar.MONDAY (2) becomes "2" and then 2. A non-numeric
        // stored value makes toInt() throw.
        return preferences.getString(firstDayOfWeekPref, firstDayOfWeek.toString())?.toInt() ?: Calendar.SUNDAY
    }

    fun getSelectedCalendarIds(): ArrayList<String> {
        // Stored as a JSON array of strings. An absent or empty value gives a new empty list.
        val selectedCalendarIdsString = preferences.getString(selectedCalendarsPref, null)
        return if (!TextUtils.isEmpty(selectedCalendarIdsString)) {
            JsonHelper.gson().fromJson<ArrayList<String>>(selectedCalendarIdsString, object : TypeToken<ArrayList<String>>() {}.type)
        } else ArrayList()
    }

    /**
     * Returns value preference from system if inner value not set yet
     */
    fun is24HourFormat(): Boolean {
        val formatFromSettings = DateFormat.is24HourFormat(context)
        return preferences.getBoolean(is24HourPref, formatFromSettings)
    }

    fun removeAlarmIds(removeIds: ArrayList<String>) {
        // An absent set is read as an empty set.
        val oldSet = preferences.getStringSet(alarmIdsPref, null) ?: setOf()
        // minus builds a new set, so the set returned by getStringSet is not changed before the
        // result is written back.
        val newAlarmIds = oldSet.minus(removeIds)
        JsonHelper.gson().toJson(newAlarmIds)
        preferences.edit().putStringSet(alarmIdsPref, newAlarmIds).apply()
    }

    fun getLockPatternString(): String {
        // An absent pattern reads as an empty string.
        return preferences.getString(lockPatternPref, "") ?: ""
    }

    /** Whether new tasks open in the quick add screen rather than the full editor. */
    val useNewAddTask: Boolean
        get() = preferences.getBoolean(quickAddTaskPref, true)

    fun setLockPatternString(pattern: String) {
        preferences.edit().putString(lockPatternPref, pattern).apply()
    }
}
