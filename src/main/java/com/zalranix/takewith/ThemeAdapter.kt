/*
 * Builds a single-choice dialog from the ThemeStyle values with the stored theme preselected. A
 * tap stores the chosen id, switches AppCompat's night mode and recreates the activity.
 */
package com.zalranix.takewith

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice

/**
 * Theme chooser of the settings: the picked theme is stored, its night mode applied and the
 * screen drawn again in it.
 */
class ThemeAdapter(val activity: FragmentActivity) {

    fun show() {
        val preferences = AppLocator.getComponent().preferencesProvider.get() as SyncPreferences
        val styles = ThemeStyle.values()
        // fromId falls back to THEME_1, so current is never -1.
        val current = styles.indexOf(ThemeStyle.fromId(preferences.getThemeId()))
        val titles = styles.map { if (it.titleResId != 0) activity.getString(it.titleResId) else it.id }
        MaterialDialog(activity).show {
            listItemsSingleChoice(items = titles, initialSelection = current) { _, index, _ ->
                val style = styles[index]
                // The id is stored before recreate(), so it is already saved when the activity is
                // rebuilt.
                preferences.preferences.edit().putString(preferences.themeIdPref, style.id).apply()
                AppCompatDelegate.setDefaultNightMode(style.nightMode)
                activity.recreate()
            }
        }
    }
}
