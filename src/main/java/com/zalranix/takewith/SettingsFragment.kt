/*
 * Runs every screen of the settings UI from one preference XML. Each nested screen is a new
 * SettingsFragment placed on the activity's back stack with its screen key as root. The root-key
 * hooks set up only that screen's preferences: summaries, visibility for intents the device can
 * resolve, and this fragment as the click listener. Clicks go through onPreferenceClick to
 * dialogs, system settings screens and web pages. Stored changes arrive in
 * onSharedPreferenceChanged, which applies side effects such as theme, locale, alarms and lock
 * type and then marks the settings as unsynced. State is shared through the activity-scoped
 * AuthViewModel, so every stacked instance reads the same preference manager.
 */
package com.zalranix.takewith

import android.Manifest
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.zalranix.takewith.receiver.StartDayPlannerReceiver
import com.zalranix.takewith.ui.activity.CalendarsActivity
import com.zalranix.takewith.ui.activity.PaidFeatureActivity
import com.zalranix.takewith.ui.activity.SetLockPatternActivity
import com.zalranix.takewith.ui.activity.UpgradeActivity
import com.zalranix.takewith.ui.activity.WebViewActivity
import com.zalranix.takewith.ui.activity.settings.SettingsActivity
import java.util.Locale

/**
 * Settings fragment that is also the single click listener for every preference it wires up;
 * onPreferenceClick chooses its action from the preference key.
 */
class SettingsFragment : BasePreferenceFragment(), Preference.OnPreferenceClickListener {

    /**
     * The view model is activity-scoped, so every SettingsFragment stacked in the same
     * SettingsActivity gets the same AuthViewModel instance, with its preference manager, sign-in
     * manager and scheduler.
     */
    val viewModel: AuthViewModel by activityViewModels()

    /**
     * The preferences file name is set before super.loadPreferences so the inflated preferences
     * read and write the "com.zalranix.takewith_preferences" file rather than the default one.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        viewModel.preferenceManager
        preferenceManager.apply {
            sharedPreferencesName = "com.zalranix.takewith_preferences"
        }
        super.onCreatePreferences(savedInstanceState, rootKey)
    }

    /**
     * With more than one back stack entry this returns to the previous settings screen; otherwise
     * it closes the whole settings activity. The cast fails if the fragment is hosted by any other
     * activity.
     */
    override fun navigateUp() {
        val activity = activity as SettingsActivity
        if (activity.supportFragmentManager.backStackEntryCount > 1) {
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    /**
     * The given key is compared with each screen's string resource, and only the matching branch
     * runs; an unknown key sets nothing up. Results of findPreferenceByResId are used without null
     * checks, so each preference looked up in a branch must exist in that screen.
     */
    override fun onRootKeyCreated(key: String) {
        if (key == getString(R.string.settingsScreen)) {
            // The title comes from the current user, as does the logout summary below; with no
            // signed-in user both become null.
            findPreferenceByResId(R.string.accountScreen).title = viewModel.preferenceManager.getCurrentUser()?.getName()
            // Hidden here and shown again in onRootKeyResumed only for users who are not upgraded,
            // so the row reflects a purchase made while another screen was on top.
            findPreferenceByResId(R.string.upgradedToProKey).isVisible = false
            findPreferenceByResId(R.string.logoutKey)
                .also {
                    it.onPreferenceClickListener = this
                    it.summary = viewModel.preferenceManager.getCurrentUser()?.getEmail()
                }
            findPreferenceByResId(R.string.askQuestionKey).onPreferenceClickListener = this
            findPreferenceByResId(R.string.leaveFeedbackKey).onPreferenceClickListener = this
            findPreferenceByResId(R.string.rateAppKey).onPreferenceClickListener = this
            findPreferenceByResId(R.string.aboutScreen).onPreferenceClickListener = this
        } else if (key == getString(R.string.accountScreen)) {
            findPreferenceByResId(R.string.accountPasswordKey).onPreferenceClickListener = this
            findPreferenceByResId(R.string.removeAccountKey).onPreferenceClickListener = this
        } else if (key == getString(R.string.generalScreen)) {
            // The language is named in its own language; for example, code "de" gives
            // Locale("de").getDisplayLanguage(Locale("de")) = "Deutsch".
            val locale = Locale(viewModel.languageUtils.getLanguageCode())
            findPreferenceByResId(R.string.languageCodeKey).summary = locale.getDisplayLanguage(locale)
            val listPreference = findPreferenceByResId(R.string.firstDayOfWeekKey) as ListPreference
            // The stored first day is set on the list as a string. The entry is then the label
            // whose entry value equals it, and is null when no entry value matches.
            listPreference.value = viewModel.preferenceManager.getFirstDayOfWeek2().toString()
            listPreference.summary = listPreference.entry
            (findPreferenceByResId(R.string.is24HourFormatKey) as SwitchPreference).apply {
                // The switch is set from the preference manager's own reading rather than left to
                // the inflated default.
                isChecked = viewModel.preferenceManager.is24HourFormat()
            }
        } else if (key == getString(R.string.calendarsScreen)) {
            findPreferenceByResId(R.string.showCalendarEventsKey).onPreferenceClickListener = this
            findPreferenceByResId(R.string.selectCalendarsScreen).onPreferenceClickListener = this
        } else if (key == getString(R.string.reminderScreen)) {
            findPreferenceByResId(R.string.reminderNotificationSettingsKey).onPreferenceClickListener = this
            (findPreferenceByResId(R.string.batteryOptimizationKey) as SwitchPreference)
                .also {
                    // Hidden when no activity handles the battery optimization list, so a click
                    // never targets a missing screen.
                    val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                    it.isVisible = requireContext().hasActivityFor(intent)
                }
            // The same setup appears in the advanced settings branch, and the click branch for
            // this key rebuilds the same intent choice, so all three must change together.
            findPreferenceByResId(R.string.backgroundRestrictionKey).also {
                val miuiIntent = Intent().apply {
                    component = ComponentName(
                        "com.miui.powerkeeper",
                        "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
                    )
                    this.putExtra("package_name", "com.zalranix.takewith")
                }
                // MIUI hidden apps screen when available, otherwise the app details screen
                val intent = if (requireContext().hasActivityFor(miuiIntent)) {
                    miuiIntent
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.parse("package:com.zalranix.takewith")
                    }
                }
                // The fallback is the app details screen, so the row disappears only when neither
                // screen resolves.
                it.isVisible = requireContext().hasActivityFor(intent)
                it.onPreferenceClickListener = this
            }
        } else if (key == getString(R.string.reminderTimesScreen)) {
            // Each time row shows the time stored under its own resource id and opens the picker
            // through onPreferenceClick.
            findPreferenceByResId(R.string.morningTimeKey).also {
                it.onPreferenceClickListener = this
                it.summary = viewModel.getTimeText(R.string.morningTimeKey)
            }
            findPreferenceByResId(R.string.dayTimeKey).also {
                it.onPreferenceClickListener = this
                it.summary = viewModel.getTimeText(R.string.dayTimeKey)
            }
            findPreferenceByResId(R.string.eveningTimeKey).also {
                it.onPreferenceClickListener = this
                it.summary = viewModel.getTimeText(R.string.eveningTimeKey)
            }
            findPreferenceByResId(R.string.nightTimeKey).also {
                it.onPreferenceClickListener = this
                it.summary = viewModel.getTimeText(R.string.nightTimeKey)
            }
        } else if (key == getString(R.string.startDayPlannerScreen)) {
            findPreferenceByResId(R.string.startDayTimeKey).also {
                it.onPreferenceClickListener = this
                it.summary = viewModel.getTimeText(R.string.startDayTimeKey)
            }
            findPreferenceByResId(R.string.startDayNotificationSettingsKey).onPreferenceClickListener = this
        } else if (key == getString(R.string.securityScreen)) {
            // The fingerprint state is read once when the screen is created; the list below is not
            // rebuilt if the state changes later.
            val fingerprintStatus = viewModel.fingerprintManager.getState()
            findPreferenceByResId(R.string.lockTypeKey).also {
                it as ListPreference
                it.setDefaultValue(0.toString())
                // The fingerprint option is hidden on devices without fingerprint support
                it.entries = LockType.entries.filter {
                    if (it == LockType.FINGERPRINT && fingerprintStatus == FingerprintState.NOT_SUPPORTED)
                        return@filter false
                    return@filter true
                }
                    .map { App.getApp().getLocalizedString(it.titleResId) }
                    .toTypedArray()
                it.entryValues = LockType.entries.filter {
                    if (it == LockType.FINGERPRINT && fingerprintStatus == FingerprintState.NOT_SUPPORTED)
                        return@filter false
                    return@filter true
                }.map { it.value.toString() }.toTypedArray()
            }
        } else if (key == getString(R.string.notificationScreen)) {
            findPreferenceByResId(R.string.changesNotificationSettingsKey).onPreferenceClickListener = this
        } else if (key == getString(R.string.advancedSettingsScreen)) {
            // The row appears only when the vendor permission editor resolves; the click branch
            // then starts that same intent without checking again.
            findPreferenceByResId(R.string.fixTileServiceKey).also {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    putExtra("extra_pkgname", "com.zalranix.takewith")
                }
                it.isVisible = requireContext().hasActivityFor(intent)
                it.onPreferenceClickListener = this
            }
            (findPreferenceByResId(R.string.batteryOptimizationKey) as SwitchPreference)
                .also {
                    // Same visibility check as in the reminder screen, because the same key also
                    // appears on this screen.
                    val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                    it.isVisible = requireContext().hasActivityFor(intent)
                }
            findPreferenceByResId(R.string.backgroundRestrictionKey).also {
                val miuiIntent = Intent().apply {
                    component = ComponentName(
                        "com.miui.powerkeeper",
                        "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
                    )
                    this.putExtra("package_name", "com.zalranix.takewith")
                }
                val intent = if (requireContext().hasActivityFor(miuiIntent)) {
                    miuiIntent
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.parse("package:com.zalranix.takewith")
                    }
                }
                it.isVisible = requireContext().hasActivityFor(intent)
                it.onPreferenceClickListener = this
            }
        } else if (key == getString(R.string.aboutScreen)) {
            findPreferenceByResId(R.string.appVersionKey)
                .also {
                    it.title = getString(R.string.app_name)
                    it.summary = getString(R.string.app_version, "2.8.3")
                }
            findPreferenceByResId(R.string.webSiteKey).also {
                it.onPreferenceClickListener = this
                it.summary = "tasks-app.example"
            }
            findPreferenceByResId(R.string.termsOfUseKey).onPreferenceClickListener = this
            findPreferenceByResId(R.string.privacyPolicyKey).onPreferenceClickListener = this
            findPreferenceByResId(R.string.openSourceLicensesKey).onPreferenceClickListener = this
        }
    }

    /**
     * Runs for the key of the resumed screen. It refreshes values that another activity may have
     * changed in the meantime: purchase state, theme, battery optimization and lock settings.
     */
    override fun onRootKeyResumed(key: String) {
        if (key == getString(R.string.settingsScreen)) {
            findPreferenceByResId(R.string.upgradedToProKey).also {
                // Shown unless the current user is upgraded; with no user the elvis operator
                // yields false and the row is shown.
                it.isVisible = !(viewModel.preferenceManager.getCurrentUser()?.isUpgraded() ?: false)
                it.onPreferenceClickListener = this
            }
            findPreferenceByResId(R.string.themeIdKey).also {
                it.setDefaultValue("1")
                // The summary follows the stored theme id through ThemeStyle, so it updates after
                // the theme dialog stores a new id.
                val style = ThemeStyle.fromId(viewModel.preferenceManager.getThemeId())
                it.summary = App.getApp().getLocalizedString(style.titleResId)
                it.onPreferenceClickListener = this
            }
        } else if (key == getString(R.string.advancedSettingsScreen) || key == getString(R.string.reminderScreen)) {
            (findPreferenceByResId(R.string.batteryOptimizationKey) as SwitchPreference)
                .also {
                    // The listener is detached so that updating the switch does not count as a click
                    it.onPreferenceClickListener = null
                    // Checked means the app is still subject to battery optimization:
                    // isIgnoringBatteryOptimizations returning true gives an unchecked switch. The
                    // check is repeated on each resume because the system screen opened from a
                    // click can change it.
                    it.isChecked = !(requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager)
                        .isIgnoringBatteryOptimizations("com.zalranix.takewith")
                    it.onPreferenceClickListener = this
                }
        } else if (key == getString(R.string.securityScreen)) {
            findPreferenceByResId(R.string.lockTypeKey).also {
                it as ListPreference
                it.summary = it.entry
            }
            findPreferenceByResId(R.string.changeLockPatternScreen).also {
                val lockType = findPreferenceByResId(R.string.lockTypeKey) as ListPreference
                it.onPreferenceClickListener = this
                // The pattern can be changed only when the lock type value is 1 and a pattern
                // string is saved; any other value, or an empty pattern, disables the row.
                it.isEnabled =
                    lockType.value.toInt() == 1 && viewModel.preferenceManager.getLockPatternString().isNotEmpty()
            }
            (findPreferenceByResId(R.string.unlockDelayKey) as ListPreference).also {
                val lockType = findPreferenceByResId(R.string.lockTypeKey) as ListPreference
                it.summary = it.entry
                // Unlock delay is enabled for every lock type value except 0.
                it.isEnabled = lockType.value.toInt() != 0
            }
            val lockTypePreference = findPreferenceByResId(R.string.lockTypeKey) as ListPreference
            // A lock pattern type without a saved pattern falls back to no lock
            if (lockTypePreference.value.toInt() == 1 &&
                viewModel.preferenceManager.getLockPatternString().isEmpty()
            ) {
                // Writing "0" stores no lock, which covers a return from pattern setup without
                // saving a pattern: value "1" with pattern "" becomes "0".
                lockTypePreference.value = 0.toString()
            }
        }
    }

    /**
     * Replaces the container with a new SettingsFragment built from the same XML, with rootKey as
     * its root. The key is used as both the fragment tag and the back stack name, and navigateUp
     * pops this entry.
     */
    override fun onScreenKeyChanged(rootKey: String) {
        (activity as SettingsActivity).supportFragmentManager.commit {
            replace(R.id.container, SettingsFragment().apply {
                this.arguments = Bundle().apply {
                    putInt("preferenceResId", R.xml.preference_settings)
                    putString("preferenceRoot", rootKey)
                }
            }, rootKey)
            addToBackStack(rootKey)
        }
    }

    /**
     * Sets the host activity's toolbar title for the current screen, passing the boolean flags to
     * setupToolbar unchanged.
     */
    override fun setScreenTitle(title: String) {
        (activity as SettingsActivity).apply {
            setupToolbar(binding.toolbar.toolbar, true, true, title, true)
        }
    }

    /**
     * Uses when(true), so the first branch whose condition is true runs. Every branch returns
     * false, so the library's own handling of the click continues after these actions.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        return when (true) {
            (preference.key == getString(R.string.themeIdKey)) -> {
                // Dialogs need the activity; if the fragment is detached, activity is null and
                // nothing is shown.
                activity?.also { activity ->
                    ThemeAdapter(activity).show()
                }
                false
            }
            (preference.key == getString(R.string.accountPasswordKey)) -> {
                activity?.also {
                    ChangePasswordDialog(it).show()
                }
                false
            }
            (preference.key == getString(R.string.removeAccountKey)) -> {
                activity?.also {
                    RemoveAccountDialog(it).show()
                }
                false
            }
            (preference.key == getString(R.string.upgradedToProKey)) -> {
                context?.also {
                    startActivity(Intent(it, UpgradeActivity::class.java))
                }
                false
            }
            (preference.key == getString(R.string.batteryOptimizationKey)) -> {
                context?.also {
                    // Opens the system list of battery optimization exemptions; the switch state
                    // is read again in onRootKeyResumed when the user returns.
                    startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                }
                false
            }
            ((preference.key == getString(R.string.morningTimeKey))
                    || (preference.key == getString(R.string.dayTimeKey))
                    || (preference.key == getString(R.string.eveningTimeKey))
                    || (preference.key == getString(R.string.nightTimeKey))
                    || (preference.key == getString(R.string.startDayTimeKey))) -> {
                // Maps the clicked key string back to its resource id. The else value 0 is
                // unreachable, because the branch condition already matched one of these five
                // keys.
                val timeResId = when (preference.key) {
                    getString(R.string.morningTimeKey) -> R.string.morningTimeKey
                    getString(R.string.dayTimeKey) -> R.string.dayTimeKey
                    getString(R.string.eveningTimeKey) -> R.string.eveningTimeKey
                    getString(R.string.nightTimeKey) -> R.string.nightTimeKey
                    getString(R.string.startDayTimeKey) -> R.string.startDayTimeKey
                    else -> 0
                }
                // The picker opens at the time currently stored for that id, and
                // TimePreferenceListener receives the fragment, the id and the preference to act
                // on the picked value.
                val time = viewModel.getTime(timeResId)
                DateTimePickerDialog.newInstance(DateType.REMINDER_DATE, time, false, false).apply {
                    setListeners(TimePreferenceListener(this@SettingsFragment, timeResId, preference), {})
                    show(this@SettingsFragment.parentFragmentManager, "hc3")
                }
                false
            }
            (preference.key == getString(R.string.startDayNotificationSettingsKey)) -> {
                requestNotificationChannel(NotificationChannelType.START_DAY_PLANNER)
                false
            }
            (preference.key == getString(R.string.reminderNotificationSettingsKey)) -> {
                requestNotificationChannel(NotificationChannelType.REMINDER)
                false
            }
            (preference.key == getString(R.string.changesNotificationSettingsKey)) -> {
                requestNotificationChannel(NotificationChannelType.CHANGE_ACTION)
                false
            }
            (preference.key == getString(R.string.showCalendarEventsKey)) -> {
                (findPreferenceByResId(R.string.showCalendarEventsKey) as SwitchPreference).also { switchPreference ->
                    if (switchPreference.isChecked) {
                        viewModel.permissionUtils.requestCalendarPermission(
                            requireActivity(),
                            {
                                switchPreference.isChecked = true
                                (activity as SettingsActivity).restartSettings()
                            },
                            { switchPreference.isChecked = false }
                        )
                    } else {
                        val activity = activity as SettingsActivity
                        activity.restartSettings()
                    }
                }
                false
            }
            (preference.key == getString(R.string.selectCalendarsScreen)) -> {
                startActivity(Intent(requireContext(), CalendarsActivity::class.java))
                false
            }
            (preference.key == getString(R.string.changeLockPatternScreen)) -> {
                // Opens pattern setup in the BEFORE_CHANGING state; the row is enabled only under
                // the conditions checked in onRootKeyResumed.
                startActivity(
                    SetLockPatternActivity.newIntent(requireContext(), LockState.BEFORE_CHANGING, null)
                )
                false
            }
            (preference.key == getString(R.string.backgroundRestrictionKey)) -> {
                // Picks the same target as the visibility check in onRootKeyCreated: the vendor
                // hidden-apps screen if it resolves, otherwise the system app details page for
                // this package.
                val context = requireContext()
                val miuiIntent = Intent().apply {
                    component = ComponentName(
                        "com.miui.powerkeeper",
                        "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
                    )
                    putExtra("package_name", "com.zalranix.takewith")
                }
                if (context.hasActivityFor(miuiIntent)) {
                    startActivity(miuiIntent)
                } else {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.parse("package:com.zalranix.takewith")
                    })
                }
                false
            }
            (preference.key == getString(R.string.fixTileServiceKey)) -> {
                // Same intent as the visibility check; the row is shown only when it resolves, so
                // startActivity is not guarded here.
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    putExtra("extra_pkgname", "com.zalranix.takewith")
                }
                startActivity(intent)
                false
            }
            (preference.key == getString(R.string.askQuestionKey)) -> {
                // The subject is the app name, a colon, the question label, and then the device
                // info appended with no separator.
                val title = "${getString(R.string.app_name)}: ${getString(R.string.question)}${viewModel.getDeviceInfo()}"
                activity.sendFeedbackEmail(title)
                false
            }
            (preference.key == getString(R.string.leaveFeedbackKey)) -> {
                val title = "${getString(R.string.app_name)}: ${getString(R.string.feedback)}${viewModel.getDeviceInfo()}"
                activity.sendFeedbackEmail(title)
                false
            }
            (preference.key == getString(R.string.rateAppKey)) -> {
                // The application context is used for the availability check, and
                // FLAG_ACTIVITY_NEW_TASK is set on both candidate intents.
                val context = App.getApp()
                val uri = String.format("market://details?id=%s", "com.zalranix.takewith").toUri()
                var intent = Intent(Intent.ACTION_VIEW).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = uri
                }
                // Falls back to the store web page when no market app is installed
                if (!context.isIntentAvailable(intent)) {
                    val id = "com.zalranix.takewith"
                    intent = Intent(Intent.ACTION_VIEW).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        data = String.format("https://play.google.com/store/apps/details?id=%s", id).toUri()
                    }
                }
                startActivity(intent)
                false
            }
            (preference.key == getString(R.string.logoutKey)) -> {
                // Logs out at once when everything is synced, else asks first (kind 25); the
                // activity is closed only from the logout callback, after logout has finished.
                viewModel.checkAllSynced(ActionCallback3(this, 25))
                false
            }
            (preference.key == getString(R.string.webSiteKey)) -> {
                val intent = Intent(Intent.ACTION_VIEW).also {
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    it.data = Uri.parse("https://tasks-app.example")
                }
                startActivity(intent)
                false
            }
            (preference.key == getString(R.string.termsOfUseKey)) -> {
                val context = requireContext()
                val title = context.getString(R.string.terms_of_use)
                val url = "https://tasks-app.example/about/terms_of_use.html"
                // Terms, privacy and license pages open through EnumUtils.createWebIntent with a
                // title and URL, unlike the web site row, which opens ACTION_VIEW directly.
                startActivity(EnumUtils.createWebIntent(context, title, url))
                false
            }
            (preference.key == getString(R.string.privacyPolicyKey)) -> {
                val context = requireContext()
                val title = context.getString(R.string.privacy_policy)
                val url = "https://tasks-app.example/about/privacy.html"
                startActivity(EnumUtils.createWebIntent(context, title, url))
                false
            }
            (preference.key == getString(R.string.openSourceLicensesKey)) -> {
                val context = requireContext()
                val title = context.getString(R.string.open_source_licenses)
                val url = "https://tasks-app.example/about/licenses.html"
                startActivity(EnumUtils.createWebIntent(context, title, url))
                false
            }
            else -> false
        }
    }

    /**
     * Gives the sign-in manager and its authHelper the current activity; each new SettingsFragment
     * instance overwrites them with its own activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { activityRef ->
            viewModel.signInManager.apply {
                activity = activityRef
                authHelper.activity = activityRef
            }
        }
    }

    /**
     * Does nothing once the activity is gone or finishing, or for a null key. Bookkeeping keys and
     * keys starting with "com.facebook" are skipped entirely. Every other key gets its side effect
     * below and then marks the settings as not synced.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (activity != null && activity?.isFinishing == false && key != null) {
            // Internal bookkeeping keys do not mark the settings as changed
            if (!((key == getString(R.string.lastUpdateTimestampKey))
                        || (key == getString(R.string.lastSettingsUpdateTimestampKey))
                        || (key == getString(R.string.isSettingsSyncedKey))
                        || (key == getString(R.string.isAppUnlockedKey))
                        || (key == getString(R.string.lockPatternStringKey))
                        || (key == getString(R.string.lastCloseAppTimestampKey))
                        || key.startsWith("com.facebook"))
            ) {
                // Night mode and the theme style are applied from the stored id before the
                // restart, so the rebuilt screens use the new theme.
                if (key == getString(R.string.themeIdKey)) {
                    val app = App.getApp()
                    val style = ThemeStyle.fromId(app.preferenceManager.getThemeId())
                    AppCompatDelegate.setDefaultNightMode(style.nightMode)
                    app.setTheme(style.styleResId)
                    val activity = activity as SettingsActivity
                    activity.restartSettings()
                } else if (key == getString(R.string.languageCodeKey)) {
                    // The locale is updated before the restart, so the recreated screens load
                    // strings in the new language.
                    viewModel.languageUtils.updateLocale()
                    val activity = activity as SettingsActivity
                    activity.restartSettings()
                } else if (key == getString(R.string.firstDayOfWeekKey)) {
                    val activity = activity as SettingsActivity
                    activity.restartSettings()
                } else if (key == getString(R.string.showStartDayPlannerKey)) {
                    // Reads the switch's current state. On schedules the planner alarm; off
                    // cancels the alarm matching the pending intent from
                    // PlannerScheduler.createPendingIntent.
                    if ((findPreferenceByResId(R.string.showStartDayPlannerKey) as SwitchPreference).isChecked) {
                        viewModel.plannerScheduler.schedule()
                    } else {
                        val scheduler = viewModel.plannerScheduler
                        scheduler.alarmManager.cancel(PlannerScheduler.createPendingIntent(scheduler.context))
                    }
                } else if (key == getString(R.string.showTasksStatusNotificationKey)) {
                    if ((findPreferenceByResId(R.string.showTasksStatusNotificationKey) as SwitchPreference).isChecked) {
                        // Shows the status notification, or cancels the one with id
                        // NotificationId.ADD_TASK.id.
                        viewModel.notificationUtils.showTasksStatus()
                    } else {
                        viewModel.notificationUtils.notificationManager.cancel(NotificationId.ADD_TASK.id)
                    }
                } else if (key == getString(R.string.lockTypeKey)) {
                    // The summary is refreshed first; then the chosen value is converted through
                    // LockType.fromValue and acted on.
                    val lockTypePreference = findPreferenceByResId(R.string.lockTypeKey) as ListPreference
                    lockTypePreference.summary = lockTypePreference.entry
                    val changeLockPatternPreference = findPreferenceByResId(R.string.changeLockPatternScreen)
                    val unlockDelayPreference = findPreferenceByResId(R.string.unlockDelayKey)
                    LockType.fromValue(lockTypePreference.value.toInt()).also {
                        when (it) {
                            // Choosing no lock disables pattern change and unlock delay, clears
                            // the saved pattern and stores the type.
                            LockType.NONE -> {
                                changeLockPatternPreference.isEnabled = false
                                unlockDelayPreference.isEnabled = false
                                viewModel.preferenceManager.setLockPatternString("")
                                viewModel.preferenceManager.setLockType(LockType.NONE)
                            }
                            // This branch only launches pattern setup and does not store the lock
                            // type; onRootKeyResumed resets the value to 0 if no pattern was
                            // saved.
                            LockType.LOCK_PATTERN -> {
                                startActivity(
                                    SetLockPatternActivity.newIntent(requireContext(), LockState.NEW, null)
                                )
                            }
                            LockType.FINGERPRINT -> {
                                // Fingerprint lock requires an upgraded user, and changing the
                                // pattern is disabled for every fingerprint outcome.
                                if (viewModel.preferenceManager.getCurrentUser()?.isUpgraded() == true) {
                                    changeLockPatternPreference.isEnabled = false
                                    // Local helper for the failure states: it resets the list to
                                    // value 0 and shows a long toast.
                                    fun showError(resId: Int) {
                                        lockTypePreference.value = 0.toString()
                                        activity?.showToastL(resId)
                                    }
                                    when (viewModel.fingerprintManager.getState()) {
                                        FingerprintState.NOT_SUPPORTED -> {
                                            showError(R.string.fingerprint_not_supported)
                                        }
                                        FingerprintState.NO_PERMISSION -> {
                                            // The value is reset to 0 before the permission
                                            // request. One callback restores the fingerprint
                                            // value; the other opens this app's details page in
                                            // system settings.
                                            lockTypePreference.value = 0.toString()
                                            viewModel.permissionUtils.requestPermission(
                                                activity as Activity,
                                                { lockTypePreference.value = LockType.FINGERPRINT.value.toString() },
                                                {
                                                    startActivity(
                                                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                                            .setData(Uri.parse("package:com.zalranix.takewith"))
                                                    )
                                                },
                                                *arrayOf(Manifest.permission.USE_FINGERPRINT)
                                            )
                                        }
                                        FingerprintState.SECURITY_PATTERN_NOT_ENABLED -> {
                                            showError(R.string.lock_screen_security_not_enabled)
                                            // After the reset, the user is sent to set up a device
                                            // screen lock.
                                            startActivity(Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD))
                                        }
                                        FingerprintState.SET_FINGERPRINT -> {
                                            showError(R.string.register_fingerprint)
                                            startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                                        }
                                        FingerprintState.SUPPORTED -> {
                                            // Only the SUPPORTED state stores the fingerprint lock
                                            // type, enables the unlock delay and clears any saved
                                            // pattern.
                                            unlockDelayPreference.isEnabled = true
                                            viewModel.preferenceManager.setLockPatternString("")
                                            viewModel.preferenceManager.setLockType(LockType.FINGERPRINT)
                                        }
                                    }
                                } else {
                                    // Non-upgraded users get value 0 and the paid feature screen;
                                    // the return skips setSettingsSynced(false) below.
                                    lockTypePreference.value = 0.toString()
                                    startActivity(PaidFeatureActivity.newIntent(requireContext(), Feature.PROTECTION))
                                    return
                                }
                            }
                        }
                    }
                } else if (key == getString(R.string.unlockDelayKey)) {
                    val unlockDelayKeyPreference = findPreferenceByResId(R.string.unlockDelayKey) as ListPreference
                    // For unlock delay changes, only the summary is refreshed.
                    unlockDelayKeyPreference.summary = unlockDelayKeyPreference.entry
                } else if (key == getString(R.string.notifyAboutPlacesKey)) {
                }

                // Reached for every key not skipped above, including keys with no branch, except
                // on the early return for fingerprint without an upgrade.
                viewModel.preferenceManager.setSettingsSynced(false)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Opens the system notification settings for this app, adding the channel extra only when
     * channel is non-null. From Android 13, POST_NOTIFICATIONS is a runtime permission, so it is
     * requested first: one callback opens the channel screen, the other opens the app details
     * page. Below 13 the screen opens directly.
     */
    fun requestNotificationChannel(channel: NotificationChannelType?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            viewModel.permissionUtils.requestPermission(
                requireActivity(),
                {
                    Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).also {
                        it.putExtra(Settings.EXTRA_APP_PACKAGE, "com.zalranix.takewith")
                        if (channel != null) it.putExtra(Settings.EXTRA_CHANNEL_ID, channel.id)
                    }.also {
                        startActivity(it)
                    }
                },
                {
                    startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.parse("package:com.zalranix.takewith"))
                    )
                },
                Manifest.permission.POST_NOTIFICATIONS
            )
        } else {
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).also {
                it.putExtra(Settings.EXTRA_APP_PACKAGE, "com.zalranix.takewith")
                if (channel != null) it.putExtra(
                    Settings.EXTRA_CHANNEL_ID,
                    channel.id
                )
            }.also {
                startActivity(it)
            }
        }
    }
}

/** Whether some activity on the device can be started with intent. */
private fun Context.hasActivityFor(intent: Intent): Boolean = Intrinsics.hasExportedActivity(this, intent)

/**
 * Delegates to CalendarUtils3.canResolveIntent; the rating fallback and the feedback mail use it
 * to choose what to start.
 */
private fun Context.isIntentAvailable(intent: Intent): Boolean = CalendarUtils3.canResolveIntent(this, intent)

/**
 * Long toast for a string resource, used by the fingerprint error path.
 */
private fun Context.showToastL(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_LONG).show()
}

/** Opens the mail app with a message to the app's support address under the given subject. */
private fun Activity?.sendFeedbackEmail(subject: String) {
    // A null receiver, as when the fragment is detached, does nothing.
    if (this == null) return
    // ACTION_SENDTO with a bare mailto: URI limits handlers to mail apps; the recipient and
    // subject go in extras.
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.feedback_email)))
        putExtra(Intent.EXTRA_SUBJECT, subject)
    }
    // Without a mail app, a "not found" toast is shown instead of starting an intent that cannot
    // resolve.
    if (isIntentAvailable(intent)) {
        startActivity(intent)
    } else {
        ToastUtils.showToast(this, R.string.application_not_found)
    }
}
